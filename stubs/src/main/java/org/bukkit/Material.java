// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, BOOK, BOOK_AND_QUILL, DIAMOND_BLOCK, EMPTY_MAP, ENCHANTED_BOOK, GOLD_INGOT,
    IRON_INGOT, LAVA_BUCKET, MINECART, NAME_TAG, PAPER, REDSTONE, REDSTONE_BLOCK, REDSTONE_TORCH_ON,
    SIGN, SKULL_ITEM, STAINED_GLASS_PANE, STORAGE_MINECART, WOOL, WRITTEN_BOOK
}
