/*
 * Single-method callback a listener implements to receive AnvilCloseEvent objects.
 */
package co.dradetor.editor.gui.page.anvil;

public interface AnvilCloseEventHandler {

    public void onAnvilClose(AnvilCloseEvent e);
}
