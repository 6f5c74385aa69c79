/*
 * Carries one anvil click to the click handler: the Bukkit event, the anvil slot hit and the typed
 * name. It also holds two flags the handler sets to ask AnvilGUI to close the prompt or stop its
 * listeners.
 */
package co.dradetor.editor.gui.page.anvil;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * A click in an AnvilGUI. After the handler, the prompt closes if it will close, and stops
 * listening if it will be destroyed.
 */
public class AnvilClickEvent {

    private final InventoryClickEvent event;
    /**
     * Null for a raw slot past the anvil's three, as AnvilSlot.bySlot gives.
     */
    private final AnvilSlot slot;
    private final String name;
    /**
     * Both flags start false, so a handler that sets neither leaves the prompt open and listening.
     */
    private boolean willClose;
    private boolean willDestroy;

    public AnvilClickEvent(InventoryClickEvent event, AnvilSlot slot, String name) {
        this.event = event;
        this.slot = slot;
        this.name = name;
    }

    public InventoryClickEvent getEvent() {
        return event;
    }

    public AnvilSlot getSlot() {
        return slot;
    }

    /**
     * The name the player typed: the output item's display name, or null without one.
     */
    public String getName() {
        return name;
    }

    public boolean getWillClose() {
        return willClose;
    }

    public void setWillClose(boolean willClose) {
        this.willClose = willClose;
    }

    public boolean getWillDestroy() {
        return willDestroy;
    }

    public void setWillDestroy(boolean willDestroy) {
        this.willDestroy = willDestroy;
    }
}
