/*
 * Takes the meta of an ItemBuilder's item when constructed and edits name and lore on it, each
 * setter returning the builder for chaining.
 */
package co.dradetor.editor.util.item;

import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the meta of an ItemBuilder's item; ItemBuilder.withMeta puts it on the item.
 */
public class MetaBuilder {

    protected final ItemMeta meta;

    public MetaBuilder(ItemBuilder item) {
        this.meta = item.build().getItemMeta();
    }

    public MetaBuilder withDisplayName(String name) {
        meta.setDisplayName(name);
        return this;
    }

    public MetaBuilder withLore(String... lore) {
        // Varargs become a list through Arrays.asList for the List overload.
        return withLore(Arrays.asList(lore));
    }

    public MetaBuilder withLore(List<String> lore) {
        meta.setLore(lore);
        return this;
    }
}
