/*
 * Checks creating files and folders through the anvil name prompt. It covers the result page shown
 * after a name, the .txt added to a file name, failure for taken names or names with ../, and what
 * closing the prompt or the result page does.
 */
package co.dradetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.event.inventory.InventoryType;
import org.junit.Test;

public class CreateTest extends ServerTest {

    @Test
    public void newFileGetsTxtAndShowsInTheList() {
        openFileList();
        create("Create new file", "notes");
        assertTrue(new File(plugins, "notes.txt").isFile());
        assertEquals("Editor > File Confirm", title());
        assertEquals("Success!", name(0));
        // Slot 30 of the success page leads back to the listing, where the new file now appears.
        click(30);
        assertEquals("Editor > plugins/", title());
        assertTrue(slotOf("notes.txt") >= 0);
    }

    @Test
    public void newFolderShowsInTheList() {
        openFileList();
        create("Create new folder", "docs.d");
        // A dot in the name keeps a folder name as typed, with no .txt.
        assertTrue(new File(plugins, "docs.d").isDirectory());
        assertEquals("Success!", name(0));
        click(0);
        assertTrue(slotOf("docs.d") >= 0);
    }

    @Test
    public void existingNamesAndNamesOutsideTheFolderFail() throws Exception {
        new File(plugins, "taken.txt").createNewFile();
        openFileList();
        create("Create new file", "taken.txt");
        assertEquals("Failed to create file!", name(0));
        click(0);
        create("Create new file", "../x.txt");
        assertEquals("Failed to create file!", name(0));
        click(0);
        create("Create new folder", "../x");
        assertEquals("Failed to create file!", name(0));
        // Neither name may have reached the parent folder of plugins.
        assertFalse(new File(plugins.getParentFile(), "x").exists());
        assertFalse(new File(plugins.getParentFile(), "x.txt").exists());
    }

    @Test
    public void escapeBringsBackTheResultPageAndReturnsFromThePrompt() {
        openFileList();
        create("Create new file", "a");
        alex.closeInventory();
        // The closed result page comes back only after a tick, hence the tick before checking its
        // title.
        server.tick(1);
        assertEquals("Editor > File Confirm", title());
        click(0);
        click(slotOf("Create new folder"));
        assertEquals(InventoryType.ANVIL, open().getType());
        alex.closeInventory();
        server.tick(1);
        assertEquals("Editor > plugins/", title());
        alex.closeInventory();
        assertFalse(pluginPlayer(alex).inGUI());
    }

    /**
     * Clicks the tool, types the name into the anvil and clicks slot 2, the anvil's output.
     */
    private void create(String tool, String name) {
        click(slotOf(tool));
        alex.rename(name);
        click(2);
    }
}
