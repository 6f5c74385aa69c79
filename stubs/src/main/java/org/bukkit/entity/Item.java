// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A dropped item. */
public interface Item extends Entity {
    ItemStack getItemStack();
}
