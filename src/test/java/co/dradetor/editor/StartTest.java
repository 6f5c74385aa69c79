/*
 * Checks the plugin's start and stop, its command refusals and its chat filtering through
 * ServerTest. alex is the usual sender, and bob covers the quit and editing cases. Replies are
 * read as a player's last stripped chat line, or from the captured console output.
 */
package co.dradetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.dradetor.editor.textedit.FileEditor;

import java.io.File;

import org.junit.Test;

public class StartTest extends ServerTest {

    @Test
    public void enableRegistersPlayersAndCommandsAndDisableClearsThem() {
        assertNotNull(pluginPlayer(bob));
        assertNotNull(pluginPlayer(alex));
        // The el command only answers with a pointer to /editor.
        command("el");
        assertEquals("Please use the GUI interface: /editor", lastMessage(alex));
        command("editor");
        assertEquals("Editor > Main Menu", title());
        server.quit(bob);
        assertNull(pluginPlayer(bob));
        // Stopping the server disables the plugin, which must leave no PluginPlayer behind.
        server.stop();
        assertTrue(plugin.getPlayerManager().getPluginPlayers().isEmpty());
    }

    @Test
    public void editorIsRefusedFromConsoleWithoutPermissionInGuiAndWhileEditing() throws Exception {
        // Sent from the console, the refusal goes to the console sender, so it appears only in
        // output.
        server.dispatchCommand(server.getConsoleSender(), "editor");
        assertTrue(output.toString().contains("console> You must be a Player to run this command!"));
        alex.setOp(false);
        command("editor");
        assertEquals("You don't have permission to do this", lastMessage(alex));
        alex.setOp(true);
        command("editor");
        // This second /editor arrives while the first menu is still open.
        command("editor");
        assertEquals("You cannot do this command whilst in the GUI", lastMessage(alex));
        File file = folder.newFile();
        // Giving bob a FileEditor is enough to count as editing. The command must then refuse
        // without opening the GUI.
        pluginPlayer(bob).setFileEditor(new FileEditor(pluginPlayer(bob), file));
        bob.performCommand("editor");
        assertEquals("You cannot do this command whilst editing a file", lastMessage(bob));
        assertFalse(pluginPlayer(bob).inGUI());
    }

    @Test
    public void chatIsNotDeliveredToPlayersInTheGui() {
        command("editor");
        // bob's chat reaches bob but not alex, whose menu is open. Once alex closes the menu, chat
        // reaches alex again.
        server.chat(bob, "hello");
        assertEquals("<bob> hello", lastMessage(bob));
        assertFalse(alex.getMessages().contains("<bob> hello"));
        alex.closeInventory();
        server.chat(bob, "again");
        assertEquals("<bob> again", lastMessage(alex));
    }
}
