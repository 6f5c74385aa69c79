/*
 * Adds one level of Enchantment.DURABILITY and hides enchantments in the tooltip, so the item
 * glows without showing an enchantment line. getGlow names that enchantment so callers can test
 * for it.
 */
package co.dradetor.editor.util.item;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Makes an item glow with an enchantment whose name is hidden, which also marks the item.
 */
public final class EnchantGlow {

    private EnchantGlow() {
    }

    public static Enchantment getGlow() {
        return Enchantment.DURABILITY;
    }

    public static void addGlow(ItemStack item) {
        item.addUnsafeEnchantment(getGlow(), 1);
        // The meta is read after the enchantment is added, so writing it back keeps the
        // enchantment.
        ItemMeta meta = item.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
    }
}
