/*
 * Single-method callback a listener implements to receive AnvilClickEvent objects.
 */
package co.dradetor.editor.gui.page.anvil;

public interface AnvilClickEventHandler {
    public void onAnvilClick(AnvilClickEvent e);
}
