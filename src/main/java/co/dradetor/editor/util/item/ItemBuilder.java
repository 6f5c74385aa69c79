/*
 * Wraps one ItemStack and changes it in place. build hands back that same stack, so a builder
 * built twice gives one item.
 */
package co.dradetor.editor.util.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Builds an item step by step.
 */
public class ItemBuilder {

    private final ItemStack item;

    public ItemBuilder(Material material) {
        this(new ItemStack(material));
    }

    public ItemBuilder(ItemStack item) {
        this.item = item;
    }

    public ItemBuilder withDurability(int durability) {
        // Durability is narrowed to short, so values above 32767 wrap.
        item.setDurability((short) durability);
        return this;
    }

    public ItemBuilder withMeta(MetaBuilder meta) {
        item.setItemMeta(meta.meta);
        return this;
    }

    public ItemStack build() {
        return item;
    }
}
