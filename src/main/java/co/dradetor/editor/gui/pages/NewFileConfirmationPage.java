/*
 * Shows a full-screen result after a file-creation attempt, filling all 54 slots with one wool
 * item whose durability and name depend on whether creation worked. Building the page adds
 * NEW_FILE_CONFIRMATION as an external cancel. A click on any wool slot removes that cancel,
 * closes this page and reopens the player's current page.
 */
package co.dradetor.editor.gui.pages;

import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.ExternalIgnorance;
import co.dradetor.editor.gui.page.StandardInventory;
import co.dradetor.editor.util.PluginPlayer;
import co.dradetor.editor.util.item.ItemBuilder;
import co.dradetor.editor.util.item.MetaBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class NewFileConfirmationPage extends GUIPage {

    private final String title = ChatColor.GREEN + "Editor > File Confirm";
    private final PluginPlayer player;

    public NewFileConfirmationPage(PluginPlayer player, boolean worked) {
        super(player);
        this.player = player;
        setup(worked);
    }

    private void setup(boolean worked) {
        StandardInventory inventory = new StandardInventory(player, 54, title);

        // Every slot from 0 to 53 gets the same item in both branches, so any click in the top
        // inventory returns. Only the durability, the name colour and the text differ.
        if (worked) {
            ItemBuilder background = new ItemBuilder(Material.WOOL).withDurability(5);
            background.withMeta(new MetaBuilder(background).withDisplayName(ChatColor.GREEN + "Success!").withLore(ChatColor.AQUA + "Click to return"));
            for (int i = 0; i < 54; i++) {
                inventory.setItem(i, background);
            }
        } else {
            ItemBuilder background = new ItemBuilder(Material.WOOL).withDurability(14);
            background.withMeta(new MetaBuilder(background).withDisplayName(ChatColor.RED + "Failed to create file!").withLore(ChatColor.AQUA + "Click to return"));
            for (int i = 0; i < 54; i++) {
                inventory.setItem(i, background);
            }
        }

        // The inventory is set as the page's display before the cancel is added.
        display = inventory;
        player.addExternalCancel(ExternalIgnorance.NEW_FILE_CONFIRMATION);
    }

    @Override
    public void onInventoryClick(InventoryClickEvent event) {
        // A null current item means the click hit no item and is ignored.
        if (event.getCurrentItem() != null && event.getCurrentItem().getType() == Material.WOOL) {
            player.removeExternalCancel(ExternalIgnorance.NEW_FILE_CONFIRMATION);
            player.closePage(GUIPageType.NEW_FILE_CONFIRMATION);
            player.openUndocumentedPage(player.getCurrentPage());
            return;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public GUIPageType getType() {
        return GUIPageType.NEW_FILE_CONFIRMATION;
    }
}
