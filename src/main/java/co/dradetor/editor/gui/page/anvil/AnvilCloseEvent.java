/*
 * Tells the close handler whether AnvilGUI closed the prompt itself after a click asked for it, or
 * the player closed it.
 */
package co.dradetor.editor.gui.page.anvil;

/**
 * The closing of an AnvilGUI: planned when a click's handler asked for it, else the player's own.
 */
public class AnvilCloseEvent {

    private final boolean planned;

    public AnvilCloseEvent(boolean planned) {
        this.planned = planned;
    }

    public boolean isPlanned() {
        return planned;
    }
}
