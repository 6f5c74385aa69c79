/*
 * Checks line editing in chat. Clicking a file closes the GUI and prints numbered lines with click
 * actions. /el commands then set, delete, add, undo and redo lines, scroll through long files,
 * return to the listing and reject bad input. Each test writes its file as UTF-8 lines and reads
 * it back to compare.
 */
package co.dradetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.event.inventory.InventoryType;
import org.junit.Test;

public class LineEditTest extends ServerTest {

    private File file;

    private void editFile(String... lines) throws Exception {
        file = new File(plugins, "a.txt");
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        openFileList();
        click(slotOf("a.txt"));
    }

    private List<String> lines() throws Exception {
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void clickingAFilePrintsItsNumberedLinesWithLinks() throws Exception {
        editFile("one", "two  spaces");
        // Only the player's own inventory is open once the file is being edited.
        assertEquals(InventoryType.PLAYER, open().getType());
        assertTrue(pluginPlayer(alex).isEditingFile());
        assertEquals("[X] {run: /el del 1}[1] {run: /el al 1}one{suggest: /el 1 one}", lastLines().get(0));
        // Each line prints a delete link, its number as a link that adds a line, and its text as a
        // suggested /el command. The two spaces show as %s2, a count of spaces.
        assertEquals("[X] {run: /el del 2}[2] {run: /el al 2}two  spaces{suggest: /el 2 two%s2spaces}", lastLines().get(1));
        assertTrue(lastLines().contains("Click to return to FileManager{run: /el return}"));
    }

    @Test
    public void aFileOver5MBIsNotOpened() throws Exception {
        file = new File(plugins, "big.log");
        try (RandomAccessFile big = new RandomAccessFile(file, "rw")) {
            // One byte over 5000 × 1000 keeps the file from being opened, and the listing stays
            // shown.
            big.setLength(5000 * 1000 + 1);
        }
        openFileList();
        click(slotOf("big.log"));
        assertEquals("Editor > plugins/", title());
        assertFalse(pluginPlayer(alex).isEditingFile());
    }

    @Test
    public void linesAreSetWithSpacesUndoneRedoneDeletedAndAdded() throws Exception {
        editFile("one", "", "two");
        command("el 3 a%s3b");
        assertTrue(alex.getMessages().contains(org.bukkit.ChatColor.GREEN + "Line 3 was changed to \"a   b\""));
        assertEquals(Arrays.asList("one", "", "a   b"), lines());
        assertTrue(lastLines().contains("[ <- ]{run: /el ud}"));
        command("el ud");
        assertEquals(Arrays.asList("one", "", "two"), lines());
        assertTrue(lastLines().contains("[ -> ]{run: /el rd}"));
        command("el rd");
        assertEquals(Arrays.asList("one", "", "a   b"), lines());
        command("el del 1");
        assertEquals(Arrays.asList("", "a   b"), lines());
        command("el al 2");
        assertEquals(Arrays.asList("", "a   b", " "), lines());
    }

    @Test
    public void moreThan50LinesScroll() throws Exception {
        List<String> many = new ArrayList<>();
        for (int i = 1; i <= 52; i++) {
            many.add("line " + i);
        }
        editFile(many.toArray(new String[0]));
        assertTrue(lastLines().contains("Click to scroll down{run: /el scrdown}"));
        assertFalse(lastLines().contains("[X] {run: /el del 51}[51] {run: /el al 51}line 51{suggest: /el 51 line 51}"));
        command("el scrdown");
        assertTrue(lastLines().contains("[X] {run: /el del 51}[51] {run: /el al 51}line 51{suggest: /el 51 line 51}"));
        assertTrue(lastLines().contains("Click to scroll up{run: /el scrup}"));
        command("el del 52");
        command("el del 1");
        assertEquals(50, lines().size());
        assertEquals("line 2", lines().get(0));
        // With 50 lines left after two deletes, all of them fit, so no scroll-down link shows.
        command("el scrup");
        assertFalse(lastLines().contains("Click to scroll down{run: /el scrdown}"));
    }

    @Test
    public void returnReopensTheListAndWrongInputGetsItsMessage() throws Exception {
        editFile("one");
        command("el");
        assertEquals("/el [params]", lastMessage(alex));
        command("el al x");
        assertEquals("/el al [#]", lastMessage(alex));
        command("el 0 text");
        assertEquals("Incorrect Format - /el [#] [Content]", lastMessage(alex));
        command("el return");
        assertEquals("Editor > plugins/", title());
        assertFalse(pluginPlayer(alex).isEditingFile());
        alex.closeInventory();
        command("el 1 x");
        // Once the GUI is closed, /el asks for the GUI instead of editing.
        assertEquals("Please use the GUI interface: /editor", lastMessage(alex));
    }

    /** The chat since the last print's cleared lines, without colours. */
    private List<String> lastLines() {
        List<String> lines = new ArrayList<>();
        for (String message : alex.getMessages()) {
            if (message.isEmpty()) {
                // clearChat's empty messages mark each new print, so restarting here keeps only
                // what followed the last one.
                lines.clear();
            } else {
                lines.add(org.bukkit.ChatColor.stripColor(message));
            }
        }
        return lines;
    }
}
