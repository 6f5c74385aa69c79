/*
 * Contract for a displayable inventory whose slots, addressed by x/y position or by flat index,
 * can each carry a GUIPageType.
 */
package co.dradetor.editor.gui.page;

import co.dradetor.editor.gui.GUIPageType;

public interface EditorInventory {

    void displayInventory();
    void setPageItem(int x, int y, GUIPageType guiPageType);
    GUIPageType getPageItem(int x, int y);
    boolean isPageItem(int x, int y);
    GUIPageType getPageItem(int index);
    boolean isPageItem(int index);
}
