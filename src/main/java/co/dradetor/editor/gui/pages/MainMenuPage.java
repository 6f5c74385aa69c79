/*
 * Builds the fixed 27-slot main menu: a background of glass panes in every slot, with three items
 * placed over it, each passed together with the GUIPageType of the start-editing, preferences and
 * exit entries. The page takes no action on clicks by itself.
 */
package co.dradetor.editor.gui.pages;

import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.StandardInventory;
import co.dradetor.editor.util.PluginPlayer;
import co.dradetor.editor.util.item.ItemBuilder;
import co.dradetor.editor.util.item.MetaBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MainMenuPage extends GUIPage {

    private final String title = ChatColor.GREEN + "Editor > Main Menu";

    private final PluginPlayer player;

    public MainMenuPage(PluginPlayer player) {
        super(player);
        this.player = player;
        setup();
    }

    private void setup() {
        // 27 slots is three chest rows of nine, which the filler loop below covers exactly.
        StandardInventory inventory = new StandardInventory(player, 27, title);

        ItemBuilder background = new ItemBuilder(Material.STAINED_GLASS_PANE);
        background.withDurability(15).withMeta(new MetaBuilder(background).withDisplayName(" "));
        // Every slot is filled first, so the three items set afterwards overwrite their slots and
        // all others stay filler.
        for (int i = 0; i < 27; i++)
            inventory.setItem(i, background);

        ItemBuilder edit = new ItemBuilder(Material.BOOK_AND_QUILL);
        edit.withMeta(new MetaBuilder(edit).withDisplayName(ChatColor.GREEN + "Start editing!"));
        // Slot 13 is the middle of the three rows; the item is set with the ADVERT page type.
        inventory.setItem(13, edit, GUIPageType.ADVERT);

        ItemBuilder settings = new ItemBuilder(Material.REDSTONE);
        settings.withMeta(new MetaBuilder(settings).withDisplayName(ChatColor.AQUA + "Preferences"));
        inventory.setItem(16, settings, GUIPageType.PREMIUM);

        ItemBuilder exit = new ItemBuilder(Material.BARRIER);
        exit.withMeta(new MetaBuilder(exit).withDisplayName(ChatColor.RED + "Exit"));
        inventory.setItem(18, exit, GUIPageType.CLOSE_GUI);

        display = inventory;
    }

    /**
     * Left empty; this page defines no click handling of its own.
     */
    @Override
    public void onInventoryClick(InventoryClickEvent event) {}

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public GUIPageType getType() {
        return GUIPageType.MAIN_MENU;
    }

}
