/*
 * Holds a list of items as pages of a 54-slot chest and shows one page at a time in the same
 * inventory. setPages cuts the list into page arrays, adds arrow buttons whose lore numbers the
 * pages, and shows the first page. turnPage, fed clicked slots, swaps the shown array by one. The
 * index in page must always name an element of pages.
 */
package co.dradetor.editor.gui.page;

import co.dradetor.editor.util.item.ItemBuilder;
import co.dradetor.editor.util.item.MetaBuilder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A six-row inventory of items split into pages: all on one page when they fit its 54 slots, else
 * 45 a page with a bottom row whose buttons turn the page in place.
 */
public class PageInventory extends StandardInventory {

    private static final int SIZE = 54;
    private static final int PER_PAGE = 45;
    private static final int PREVIOUS = 45;
    private static final int NEXT = 53;

    private final List<ItemStack[]> pages = new ArrayList<>();
    private int page;

    public PageInventory(String title, Player player) {
        super(player, Bukkit.createInventory(null, SIZE, title));
    }

    /**
     * Pages are never modifiable: GUIPage cancels every click on them.
     */
    public void setModifiable(boolean modifiable) {
    }

    public void setPages(List<ItemStack> items) {
        pages.clear();
        int perPage = items.size() <= SIZE ? SIZE : PER_PAGE;
        // The start == 0 test makes an empty list still give one blank page. With 60 items perPage
        // is 45, giving pages of 45 and 15; with exactly 54 items it is one full page with no
        // buttons.
        for (int start = 0; start == 0 || start < items.size(); start += perPage) {
            ItemStack[] contents = new ItemStack[SIZE];
            items.subList(start, Math.min(start + perPage, items.size())).toArray(contents);
            pages.add(contents);
        }
        // Button lore counts from one and is written after all pages exist, so pages.size() is the
        // total. With three pages, the second (i = 1) gets Previous "Page 1 of 3" and Next "Page 3
        // of 3".
        for (int i = 0; i < pages.size(); i++) {
            if (i > 0)
                pages.get(i)[PREVIOUS] = button("Previous page", i);
            if (i < pages.size() - 1)
                pages.get(i)[NEXT] = button("Next page", i + 2);
        }
        showPage(0);
    }

    /**
     * Turns the page if the slot holds a page button.
     *
     * @return whether it did
     */
    public boolean turnPage(int slot) {
        ItemStack[] contents = pages.get(page);
        // The size check keeps a single full page, whose slots 45 and 53 hold ordinary items, from
        // being read as buttons.
        if ((slot != PREVIOUS && slot != NEXT) || contents[slot] == null || pages.size() < 2)
            return false;
        showPage(slot == PREVIOUS ? page - 1 : page + 1);
        return true;
    }

    private void showPage(int index) {
        page = index;
        inventory.setContents(pages.get(index));
    }

    private ItemStack button(String name, int pageNumber) {
        ItemBuilder button = new ItemBuilder(Material.ARROW);
        return button.withMeta(new MetaBuilder(button).withDisplayName(ChatColor.GOLD + name)
                .withLore(ChatColor.GRAY + "Page " + pageNumber + " of " + pages.size())).build();
    }
}
