// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.inventory;

public interface InventoryHolder {
}
