/*
 * Wraps a Bukkit chest inventory opened for one player and keeps a map from slot index to
 * GUIPageType beside its items. Callers fill slots and mark some as page items. GUIPage then asks,
 * by clicked slot, whether to open another page. Grid coordinates map to the same indices as slot
 * numbers.
 */
package co.dradetor.editor.gui.page;

import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.util.PluginPlayer;
import co.dradetor.editor.util.item.ItemBuilder;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * A chest inventory of one player's page, whose page items lead to other pages.
 */
public class StandardInventory implements EditorInventory {

    protected final Player player;
    protected final Inventory inventory;
    /**
     * Keyed by slot index; an entry may exist without an item in that slot, as setPageItem shows.
     */
    private final Map<Integer, GUIPageType> pageItems = new HashMap<>();

    public StandardInventory(PluginPlayer player, int size, String title) {
        this(player.getPlayer(), Bukkit.createInventory(null, size, title));
    }

    protected StandardInventory(Player player, Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    public void setItem(int slot, ItemBuilder item) {
        inventory.setItem(slot, item.build());
    }

    /**
     * Sets an item that goes to the page of this type when clicked.
     */
    public void setItem(int slot, ItemBuilder item, GUIPageType guiPageType) {
        setItem(slot, item);
        pageItems.put(slot, guiPageType);
    }

    @Override
    public void displayInventory() {
        player.openInventory(inventory);
    }

    @Override
    public void setPageItem(int x, int y, GUIPageType guiPageType) {
        // Slots run in rows of nine, so x = 3, y = 2 is index 21, the same key setItem would use
        // for slot 21.
        pageItems.put(y * 9 + x, guiPageType);
    }

    @Override
    public GUIPageType getPageItem(int x, int y) {
        return getPageItem(y * 9 + x);
    }

    @Override
    public boolean isPageItem(int x, int y) {
        return isPageItem(y * 9 + x);
    }

    @Override
    public GUIPageType getPageItem(int index) {
        return pageItems.get(index);
    }

    @Override
    public boolean isPageItem(int index) {
        return pageItems.containsKey(index);
    }
}
