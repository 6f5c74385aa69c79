/*
 * Adds book-only setters to MetaBuilder, for items whose meta is a BookMeta.
 */
package co.dradetor.editor.util.item;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.BookMeta;

/**
 * Builds the meta of a written book.
 */
public class BookMetaBuilder extends MetaBuilder {

    public BookMetaBuilder(ItemBuilder item) {
        super(item);
    }

    /**
     * The cast throws ClassCastException unless the builder was made from an item whose meta is a
     * BookMeta.
     */
    public BookMetaBuilder withAuthor(String author) {
        ((BookMeta) meta).setAuthor(author);
        return this;
    }

    /**
     * Returns BookMetaBuilder rather than MetaBuilder so a chain can go on to withAuthor.
     */
    public BookMetaBuilder withItemFlags(ItemFlag... flags) {
        meta.addItemFlags(flags);
        return this;
    }
}
