// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit;

/** The order gives the skull item's durability: PLAYER is 3. */
public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER
}
