/*
 * Checks delete mode in the file listing: a confirmed delete removes a folder with its contents,
 * cancel keeps a file, and a file gone before confirming gives the failure page.
 */
package co.dradetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class DeleteTest extends ServerTest {

    @Test
    public void confirmedDeleteRemovesAFolderWithItsContents() throws Exception {
        new File(plugins, "old/inner").mkdirs();
        new File(plugins, "old/inner/a.txt").createNewFile();
        openFileList();
        click(slotOf("Delete mode disabled"));
        assertEquals("Editor Delete > plugins/", title());
        // Folders are labelled with slashes around the name in delete mode.
        click(slotOf("Click to delete /old/"));
        assertEquals("Editor > Confirm Delete", title());
        // Slot 20 confirms the delete and slot 24 cancels it.
        click(20);
        assertFalse(new File(plugins, "old").exists());
        assertEquals("Editor > Delete Success", title());
        click(0);
        assertEquals("Editor > plugins/", title());
        // -1 from slotOf means no slot holds that name.
        assertEquals(-1, slotOf("old"));
    }

    @Test
    public void cancelKeepsTheFileAndAFailedDeleteSaysSo() throws Exception {
        File file = new File(plugins, "keep.txt");
        file.createNewFile();
        openFileList();
        click(slotOf("Delete mode disabled"));
        click(slotOf("Click to delete keep.txt"));
        click(24);
        assertTrue(file.exists());
        assertEquals("Editor > plugins/", title());
        assertTrue(slotOf("keep.txt") >= 0);
        click(slotOf("Delete mode disabled"));
        click(slotOf("Click to delete keep.txt"));
        // Removing the file between the confirm page and the click makes the delete fail.
        file.delete();
        click(20);
        assertEquals("Editor > Delete Failure", title());
        assertEquals("Failed to delete!", name(0));
        click(0);
        assertEquals("Editor > plugins/", title());
    }
}
