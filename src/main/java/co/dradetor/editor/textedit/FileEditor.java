package co.dradetor.editor.textedit;

import co.dradetor.editor.util.PluginPlayer;

import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileEditor
 *
 * Saves file and creates an editable list from the file's lines, while giving the ability to undo and redo changes.
 */
public class FileEditor {

    private File file;
    /**
     * Keys are line numbers starting at 1.
     */
    private Map<Integer, String> lines = new HashMap<>(); //Lines of the file

    /**
     * Each entry is a full copy of lines taken just before a change; the last entry is the newest.
     */
    private List<Map<Integer, String>> edits = new ArrayList<>(); //All edits made
    private List<Map<Integer, String>> redo = new ArrayList<>(); //Undone edits that can be redone

    private int currentLine = 1;

    /**
     * 0 means no line is the last edited one.
     */
    private int lastEditedLine = 0;

    private PluginPlayer player;

    public FileEditor(PluginPlayer player, File file) throws IOException {
        this.player = player;
        this.file = file;

        if (!file.exists()) throw new IllegalArgumentException("File must exist!");


        BufferedReader reader = new BufferedReader(new FileReader(file));

        int lineNumber = 1; //First line is line 1
        String lineContent;
        while ((lineContent = reader.readLine()) != null) {
            // The post-increment stores the first line under key 1.
            lines.put(lineNumber++, lineContent);
        }
        reader.close();

    }



    /**
     * Get line content
     *
     * @param line The line to get
     * @return This line's content
     */
    public String getLine(int line) {
        return lines.get(line);
    }

    /**
     * Get all lines
     *
     * @return All lines in this file
     */
    public Collection<String> getLines() {
        return lines.values();
    }

    /**
     * Gets all lines as read by bufferedreader
     *
     * @return All lines
     */
    public List<String> getLinesFromReader() throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new FileReader(file));


        String lineContent;
        while ((lineContent = reader.readLine()) != null) {
            lines.add(lineContent);
        }
        reader.close();
        return lines;
    }


    /////////////////////////////////////////////////////

    /**
     * Adds a new line
     *
     * @param lineBefore The line before the new line will be added
     */
    public void addLine(int lineBefore) {
        // Any new edit drops the undone history, because redoing it would no longer apply on top
        // of the new state.
        redo.clear(); //Clears redo list

        // The snapshot is taken before the change, so undo restores the state before this edit.
        saveEdit();

        // Shifts from the last key downward so that no value is overwritten before it has moved.
        // For example, with 5 lines and lineBefore 2, 5 goes to 6, 4 to 5 and 3 to 4, then 3
        // becomes empty.
        for (int i = getLines().size(); i > lineBefore; i--) { //Shifts all line data over

            lines.put(i + 1, lines.get(i));
        }

        lines.put(lineBefore + 1, ""); //Add empty line after lineBefore

        lastEditedLine = 0; //Not editing any lines

        try {
            save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes selected line
     *
     * @param line The line to delete
     */
    public void deleteLine(int line) { //Decreases all lines after given line by one
        redo.clear();

        saveEdit();

        lines.remove(line); //Remove line

        resetLastEditedLine(); //Last edited line is not editing any line

        // Each later line moves down one key, so the last key goes. For five lines with line 2
        // deleted, lines 3 to 5 move to keys 2 to 4.
        for (int i = line + 1; i <= getLines().size() + 1; i++) {
            lines.put(i - 1, lines.remove(i));
        }

        try {
            save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace a line
     *
     * @param targetLine The line to replace
     * @param content    The content to put on the line
     * @throws IOException
     */
    public void setLine(int targetLine, String content) throws IOException {
        redo.clear();

        saveEdit(); //Save edit into this.edits

        lines.put(targetLine, content);

        lastEditedLine = targetLine;

        save();
    }

    /**
     * Replace a line and ignore the saveEdit
     *
     * @param targetLine The line to replace
     * @param content    The content to put on the line
     * @throws IOException
     */
    public void setLineWithIgnorance(int targetLine, String content) throws IOException {
        redo.clear();

        // No snapshot is taken, so this change is undone together with the edit before it, but
        // redo history is still cleared.
        lines.put(targetLine, content);

        lastEditedLine = targetLine;

        save();
    }

    ////SAVING AND SAVING RELATED/////////////////////////////////////////////////

    private void saveEdit() {
        // Copies the map so that later puts to lines leave the snapshot unchanged.
        edits.add(Maps.newHashMap(lines)); //Add current edit to edit list
    }

    /**
     * Saves the file
     *
     * @throws IOException
     */
    private void save() throws IOException {
        String name = file.getName(); //Stores file name
        // Content is first written to a sibling file named with a .temp suffix and then copied
        // back under the original name.
        File temp = new File(file.getParentFile(), name + ".temp");
        PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(temp)));

        for (String currentLine : getLines()) {
            if (currentLine == null) {
                continue; //Don't save null lines
            }
            writer.println(currentLine);
        }

        //Deletes original file
        file.delete();

        writer.close();

        renameFiles(temp, name); //Rename the temp file to the old file name
    }

    /**
     * Copies @param(old)'s contents into a new file
     *
     * @param old     File to get data from
     * @param newName Name of the file to put data into
     */
    private void renameFiles(File old, String newName) {
        try {

            BufferedReader br = new BufferedReader(new FileReader(old));

                File newFile = new File(old.getParentFile(), newName);

            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(newFile)));

            String sCurrentLine;
            while ((sCurrentLine = br.readLine()) != null) {
                pw.println(sCurrentLine);
            }
            br.close();
            pw.close();

            //Deletes old file
            old.delete();


        } catch (IOException e) {
            // Copy failures are printed and not thrown, so callers of save() never see them.
            e.printStackTrace();
        }
    }


    ///UNDO & REDO///////////////////////////////////////////////////////////////

    /**
     * Checks if the file can be undone
     */
    public boolean canUndo() {
        return edits.size() > 0;
    }

    /**
     * Undo an edit
     *
     * @throws IOException "throws exception based on save command"
     */
    public void undo() throws IOException {
        if (!canUndo()) return;

        Map<Integer, String> edit = edits.get(edits.size() - 1); //Get last made edit

        edits.remove(edits.size() - 1); //Remove last made edit

        // The current map itself is moved to redo, not copied; this works because lines is
        // replaced on the next line.
        redo.add(lines);

        lines = edit;

        save();
    }

    /**
     * Checks if the file can be redone
     */
    public boolean canRedo() {
        return redo.size() > 0;
    }

    /**
     * Undo an undo
     *
     * @throws IOException "throws exception base on save command"
     */
    public void redo() throws IOException {
        if (!canRedo()) return;
        // Snapshots the current state so this redo can be undone again.
        saveEdit(); //Save the current state so the redo can be undone again

        Map<Integer, String> edit = redo.get(redo.size() - 1);

        redo.remove(redo.size() - 1); // Removes edit saved in undo method

        lines = edit;

        save();
    }

    ///EDIT INFORMATION//////////////////////////////////////////////////////////
    /**
     * Gets the file being edited
     *
     * @return File editor's editing file
     */
    public File getFile() {
        return file;
    }

    /**
     * Gets the current lines for the player, based on how many lines the player prints at once
     *
     * @return All lines to be seen in this menu
     */
    public List<String> getCurrentLines() {
        List<String> lineList = new ArrayList<>();
        // Builds one page of up to getLinesToPrint() lines and stops at the first missing key. For
        // example, with start 1, a page of 10 and 7 lines, it returns 7.
        for (int i = currentLine; i < (currentLine + player.getLinesToPrint()) && lines.containsKey(i); i++) {
            lineList.add(lines.get(i));
        }
        return lineList;
    }

    /**
     * Scrolls view up
     */
    public void scrollUp() {
        currentLine -= canScrollUp() ? player.getLinesToPrint() : 0;
    }

    /**
     * Scrolls view down
     */
    public void scrollDown() {
        currentLine += canScrollDown() ? player.getLinesToPrint() : 0;
    }

    /**
     * Returns the current selected line
     */
    public int getCurrentLine() {
        return currentLine;
    }

    /**
     * Checks if the view can scroll up
     */
    public boolean canScrollUp() {
        // Only scrolls if the new start stays at 1 or above. From 11 with a page of 10 it goes to
        // 1; from 1 it stays.
        return currentLine - player.getLinesToPrint() > 0;
    }


    /**
     * Checks if the view can scroll down
     */
    public boolean canScrollDown() {
        // Only scrolls if the first line of the next page exists.
        return lines.containsKey(currentLine + player.getLinesToPrint());
    }

    /**
     * Gets the last edited line
     */
    public int getLastEditedLine() {
        return lastEditedLine;
    }

    /**
     * Clears the last edited line so no line counts as last edited
     */
    public void resetLastEditedLine() {
        lastEditedLine = 0;
    }

}
