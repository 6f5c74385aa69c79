/*
 * Checks the file listing: folder icons, moving into and out of folders, refresh, sorting, the
 * hidden-file toggle, paging of a long listing and leaving the editor.
 */
package co.dradetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.junit.Test;

public class FileListTest extends ServerTest {

    @Test
    public void foldersAreEnteredLeftAndRefreshed() throws Exception {
        new File(plugins, "demo/sub").mkdirs();
        openFileList();
        // A folder with contents shows as a storage minecart; an empty one, like sub, shows as a
        // plain minecart.
        assertEquals(Material.STORAGE_MINECART, open().getItem(slotOf("demo")).getType());
        click(slotOf("demo"));
        assertEquals("Editor > demo/", title());
        assertEquals(Material.MINECART, open().getItem(slotOf("sub")).getType());
        click(slotOf("sub"));
        assertEquals("Editor > sub/", title());
        click(slotOf("Up one folder"));
        assertEquals("Editor > demo/", title());
        new File(plugins, "demo/new.txt").createNewFile();
        click(slotOf("Click to refresh"));
        assertTrue(slotOf("new.txt") >= 0);
        click(slotOf("Tools"));
        // Tools brings the listing back to plugins/ from inside demo.
        assertEquals("Editor > plugins/", title());
    }

    @Test
    public void sortByTypePutsFoldersFirstAndHiddenFilesToggle() throws Exception {
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"}) {
            new File(plugins, name).createNewFile();
        }
        new File(plugins, "dir").mkdir();
        new File(plugins, ".hidden").createNewFile();
        openFileList();
        assertEquals(-1, slotOf(".hidden"));
        click(slotOf("Sorted by name"));
        // Sorted by type puts folders first, so dir takes slot 18, the first slot after two rows,
        // ahead of the three text files.
        assertEquals(18, slotOf("dir"));
        click(slotOf("Sorted by type"));
        assertTrue(slotOf("Sorted by name") >= 0);
        click(slotOf("Hidden files are not shown"));
        // Hidden files show with an empty-map icon once the toggle is on, and vanish again when it
        // is turned off.
        assertEquals(Material.EMPTY_MAP, open().getItem(slotOf(".hidden")).getType());
        click(slotOf("Hidden files are shown"));
        assertEquals(-1, slotOf(".hidden"));
    }

    @Test
    public void moreThan36EntriesAreSplitOverPages() throws Exception {
        for (int i = 0; i < 40; i++) {
            new File(plugins, "f" + i + ".txt").createNewFile();
        }
        openFileList();
        // Forty files overflow one page, so the buttons sit at 53 and 45 as PageInventory places
        // them, and Tools stays at slot 0 on each page.
        assertEquals("Next page", name(53));
        assertEquals("Tools", name(0));
        int firstPage = countFiles();
        click(53);
        assertEquals("Previous page", name(45));
        assertEquals("Tools", name(0));
        // The counts of both pages add up to the forty files created.
        assertEquals(40, firstPage + countFiles());
        click(45);
        assertEquals(firstPage, countFiles());
        assertEquals("Editor > plugins/", title());
    }

    @Test
    public void stopEditingClosesTheList() {
        openFileList();
        click(slotOf("Stop editing"));
        assertEquals("Editor > Advert", title());
    }

    private int countFiles() {
        int files = 0;
        for (int slot = 0; slot < open().getSize(); slot++) {
            // Counts only the generated f<number>.txt names, skipping tools and buttons.
            if (open().getItem(slot) != null && name(slot).matches("f\\d+\\.txt")) {
                files++;
            }
        }
        return files;
    }
}
