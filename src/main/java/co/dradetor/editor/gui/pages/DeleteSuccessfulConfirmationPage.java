/*
 * Reports whether a delete worked, using a 54-slot page filled entirely with wool named Success!
 * or Failed to delete!, chosen by the worked flag. While the page is built, DELETE_SUCCESS is
 * added to the player's external cancels. A click on any wool removes it, closes this page and
 * reopens the player's current page.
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

public class DeleteSuccessfulConfirmationPage extends GUIPage {

    private final String title;

    private final PluginPlayer player;

    public DeleteSuccessfulConfirmationPage(PluginPlayer player, boolean worked) {
        super(player);
        this.player = player;
        // The title also follows the flag: true gives Delete Success and false gives Delete
        // Failure.
        this.title = (worked) ? ChatColor.GREEN + "Editor >" + " Delete Success" : ChatColor.RED + "Editor >" + " Delete Failure";
        setup(worked);
    }

    private void setup(boolean worked) {
        StandardInventory inventory = new StandardInventory(this.player, 54, getTitle());
        if (worked) {
            ItemBuilder background = new ItemBuilder(Material.WOOL).withDurability(5);
            background.withMeta(new MetaBuilder(background).withDisplayName(ChatColor.GREEN + "Success!").withLore(ChatColor.AQUA + "Click to return"));
            for (int i = 0; i < 54; i++) {
                inventory.setItem(i, background);
            }
        } else {
            ItemBuilder background = new ItemBuilder(Material.WOOL).withDurability(14);
            background.withMeta(new MetaBuilder(background).withDisplayName(ChatColor.RED + "Failed to delete!").withLore(ChatColor.AQUA + "Click to return"));
            for (int i = 0; i < 54; i++) {
                inventory.setItem(i, background);
            }
        }
        display = inventory;
        // Added once the inventory is ready, and removed only by the wool click below.
        player.addExternalCancel(ExternalIgnorance.DELETE_SUCCESS);
    }

    @Override
    public void onInventoryClick(InventoryClickEvent e) {
        // Every page slot holds the same wool, so a click anywhere on it returns; a null current
        // item does nothing.
        if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.WOOL) {
            player.removeExternalCancel(ExternalIgnorance.DELETE_SUCCESS);
            player.closePage(GUIPageType.DELETE_SUCCESS);
            player.openUndocumentedPage(player.getCurrentPage());
        }
    }

    /**
     * Delegates unchanged to GUIPage.display.
     */
    @Override
    public void display() {
        super.display();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public GUIPageType getType() {
        return GUIPageType.DELETE_SUCCESS;
    }
}
