/*
 * Mutable holder for three settings with defaults: hidden files are not shown, sorting by name is
 * on, and 50 lines are printed. The setters store any value as given, with no range check on the
 * line count.
 */
package co.dradetor.editor.database;

public class Preferences {

    private boolean showHiddenFiles = false;
    private boolean sortByName = true;
    private int linesToPrint = 50;

    public Preferences() {

    }

    public boolean showHiddenFiles() {
        return showHiddenFiles;
    }

    public boolean sortByName() {
        return sortByName;
    }

    public int getLinesToPrint() { return this.linesToPrint; }

    public void setShowHiddenFiles(boolean showHiddenFiles) {
        this.showHiddenFiles = showHiddenFiles;
    }

    public void setSortByName(boolean sortByName) {
        this.sortByName = sortByName;
    }

    public void setLinesToPrint(int linesToPrint) { this.linesToPrint = linesToPrint; }
}
