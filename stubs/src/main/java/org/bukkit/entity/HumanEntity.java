// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Entity {
    PlayerInventory getInventory();

    /** The view now open; the player's own inventory when no other is. */
    InventoryView getOpenInventory();

    /** Closes the inventory open before, then opens this one. */
    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
