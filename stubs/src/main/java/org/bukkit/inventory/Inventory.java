// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();

    String getTitle();

    InventoryType getType();

    /** The slot's own item, or null when it is empty. */
    ItemStack getItem(int index);

    /** Puts a copy of the item in the slot. */
    void setItem(int index, ItemStack item);

    void setContents(ItemStack[] items);
}
