/*
 * Opens a three-slot anvil inventory for a player and registers itself as a listener, matching
 * events by identity with that inventory. A click reads the output slot's display name, passes it
 * to the click handler, then acts on the flags the handler set. A close reports whether it was
 * planned and unregisters. Each instance serves one prompt: once unregistered it hears nothing
 * more.
 */
package co.dradetor.editor.gui.page.anvil;

import co.dradetor.editor.gui.page.StandardInventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

/**
 * An anvil prompt for a name: its clicks and its closing go to the two handlers until it is
 * destroyed.
 */
public class AnvilGUI extends StandardInventory implements Listener {

    private final AnvilClickEventHandler clickHandler;
    private final AnvilCloseEventHandler closeHandler;
    private boolean plannedClose;

    private AnvilGUI(Player player, AnvilClickEventHandler clickHandler, AnvilCloseEventHandler closeHandler) {
        super(player, Bukkit.createInventory(null, InventoryType.ANVIL));
        this.clickHandler = clickHandler;
        this.closeHandler = closeHandler;
    }

    public static AnvilGUI getAnvilGUI(Player player, AnvilClickEventHandler clickHandler, AnvilCloseEventHandler closeHandler) {
        AnvilGUI gui = new AnvilGUI(player, clickHandler, closeHandler);
        // Registration is the only way events reach the prompt, and the private constructor makes
        // this factory the only way to get one.
        Bukkit.getPluginManager().registerEvents(gui, Bukkit.getPluginManager().getPlugin("Editor-Free"));
        return gui;
    }

    public void setSlot(AnvilSlot slot, ItemStack item) {
        inventory.setItem(slot.getSlot(), item);
    }

    @EventHandler
    public void on(InventoryClickEvent event) {
        if (event.getInventory() != inventory) {
            return;
        }
        ItemStack output = inventory.getItem(AnvilSlot.OUTPUT.getSlot());
        // The name is read before the handler runs, so the handler sees the text as it stood when
        // the click happened.
        String name = output != null && output.hasItemMeta() && output.getItemMeta().hasDisplayName() ? output.getItemMeta().getDisplayName() : null;
        AnvilClickEvent anvilEvent = new AnvilClickEvent(event, AnvilSlot.bySlot(event.getRawSlot()), name);
        clickHandler.onAnvilClick(anvilEvent);
        // The handler may have opened another inventory already, which closed this one.
        if (anvilEvent.getWillClose() && player.getOpenInventory().getTopInventory() == inventory) {
            // Set before closing so the close handler receives planned = true.
            plannedClose = true;
            player.closeInventory();
        }
        if (anvilEvent.getWillDestroy()) {
            // Unregistering here also drops the close listener, so a later close of this inventory
            // never reaches closeHandler.
            HandlerList.unregisterAll(this);
        }
    }

    @EventHandler
    public void on(InventoryCloseEvent event) {
        if (event.getInventory() == inventory) {
            closeHandler.onAnvilClose(new AnvilCloseEvent(plannedClose));
            HandlerList.unregisterAll(this);
        }
    }
}
