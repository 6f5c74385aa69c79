/*
 * Base of every GUI page: a subclass sets display to its inventory and answers clicks. click
 * routes each event first to page items, then to page buttons, then to the subclass. Pages reach
 * other pages through the PluginPlayer's history.
 */
package co.dradetor.editor.gui.pages;

import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.EditorInventory;
import co.dradetor.editor.gui.page.PageInventory;
import co.dradetor.editor.util.PluginPlayer;

import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * A page of the GUI: what it shows, and what a click on it does.
 */
public abstract class GUIPage {

    private final PluginPlayer player;

    protected EditorInventory display;

    public GUIPage(PluginPlayer player) {
        this.player = player;
    }

    public void display() {
        display.displayInventory();
    }

    /**
     * Called when the page leaves the player's history.
     */
    public void onClose() {
    }

    /**
     * Nothing can be taken out of a page. A page item opens its page type, a page button of a
     * PageInventory turns the page, and any other click goes to the page itself.
     */
    public void click(InventoryClickEvent event) {
        // Cancelled before any routing, so whichever branch runs, the clicked item stays put.
        event.setCancelled(true);
        if (display.isPageItem(event.getSlot())) {
            // getPage gives null for the close types after acting on them, and openPage ignores
            // null, so those items work by side effect.
            player.openPage(player.getPage(display.getPageItem(event.getSlot())));
        } else if (!(display instanceof PageInventory) || !((PageInventory) display).turnPage(event.getSlot())) {
            onInventoryClick(event);
        }
    }

    public abstract void onInventoryClick(InventoryClickEvent event);

    public abstract String getTitle();

    public abstract GUIPageType getType();
}
