/*
 * Asks the player to confirm deleting one file or directory tree, using a 45-slot page with a
 * confirm wool and a cancel wool. The constructor records the file view's current directory before
 * setup resets it; that directory is restored after a wool click and when the page closes.
 * Confirming deletes recursively through deleteDir and opens DeleteSuccessfulConfirmationPage with
 * the result. Cancelling closes this page and reopens the player's current page.
 */
package co.dradetor.editor.gui.pages;

import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.StandardInventory;
import co.dradetor.editor.util.PluginPlayer;
import co.dradetor.editor.util.item.ItemBuilder;
import co.dradetor.editor.util.item.MetaBuilder;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ConfirmDeletePage extends GUIPage {

    private final String title = ChatColor.RED + "Editor >" + " Confirm Delete";

    private final PluginPlayer player;
    /**
     * Directory the file view showed when this page was made; after a click it is moved up to an
     * existing ancestor.
     */
    private File location;
    private File toDelete;

    public ConfirmDeletePage(PluginPlayer player, File toDelete) {
            super(player);
            this.player = player;
            this.location = player.getFileViewManager().getCurrentDir();
            this.toDelete = toDelete;
            setup();
    }

    private void setup() {
        player.getFileViewManager().resetDir();

        StandardInventory inventory = new StandardInventory(this.player, 45, getTitle());

        ItemBuilder background = new ItemBuilder(Material.STAINED_GLASS_PANE);
        // Every filler pane carries the question as its name. A directory named logs gets the
        // separator and the warning about its contents; a plain file just ends with a question
        // mark.
        background.withDurability(15).withMeta(new MetaBuilder(background).withDisplayName(ChatColor.AQUA + "Are you sure you want to delete " + (toDelete.isDirectory() ? ChatColor.RED + toDelete.getName() + File.separator + " and all its contents?" :
        ChatColor.RED + toDelete.getName() + "?")));

        for (int i = 0; i < 45; i++) {
            inventory.setItem(i, background);
        }

        ItemBuilder confirm = new ItemBuilder(Material.WOOL).withDurability(5);
        confirm.withMeta(new MetaBuilder(confirm).withDisplayName(ChatColor.GREEN + "Click to confirm"));
        inventory.setItem(20, confirm);

        ItemBuilder cancel = new ItemBuilder(Material.WOOL).withDurability(14);
        cancel.withMeta(new MetaBuilder(cancel).withDisplayName(ChatColor.RED + "Click to cancel"));
        inventory.setItem(24, cancel);

        // Delete mode is turned off as soon as the page is built, before any answer is given.
        player.setDeleteMode(false);

        display = inventory;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public GUIPageType getType() {
        return GUIPageType.CONFIRM_DELETE_PAGE;
    }

    @Override
    public void onInventoryClick(InventoryClickEvent e) {
        if (e.getCurrentItem() == null)
            return;
        ItemStack is = e.getCurrentItem();

        if (is.getType() != Material.WOOL)
            return;
        if (!is.hasItemMeta())
            return;
        if (!is.getItemMeta().hasDisplayName())
            return;

        // Names are matched exactly, colour code included; any other wool name skips both branches
        // and goes straight to the directory walk.
        if (is.getItemMeta().getDisplayName().equals(ChatColor.RED + "Click to cancel")) {
            player.closePage(GUIPageType.CONFIRM_DELETE_PAGE);
            player.openUndocumentedPage(player.getCurrentPage());
        } else if (is.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Click to confirm")) {
            player.closePage(GUIPageType.CONFIRM_DELETE_PAGE);
            player.openPage(new DeleteSuccessfulConfirmationPage(this.player, deleteDir(toDelete)));
        }
        // Walk up to the nearest existing directory, giving up after 100 levels
        int iter = 100;
        // This walk runs for any named wool click, whichever branch ran, and ends by setting the
        // current directory to the location reached.
        while (this.location == null || !this.location.exists()) {
            if (this.location == null) {
                player.getFileViewManager().resetDir();
                break;
            }
            this.location = this.location.getAbsoluteFile().getParentFile();
            if (iter-- == 0) {
                player.getFileViewManager().resetDir();
                break;
            }
        }
        player.getFileViewManager().setCurrentDir(this.location);
    }

    @Override
    public void onClose() {
        player.getFileViewManager().setCurrentDir(this.location);
        super.onClose();
    }

    /**
     * Deletes children depth first, then the path itself. The result comes only from that last
     * delete, so a child left behind keeps the directory non-empty and yields false, and a missing
     * path also gives false.
     */
    private boolean deleteDir(File path) {
        if(path.exists()) {
            File[] files = path.listFiles();
            if(files!=null) {
                for(int i=0; i<files.length; i++) {
                    if(files[i].isDirectory()) {
                        deleteDir(files[i]);
                    }
                    else {
                        files[i].delete();
                    }
                }
            }
        }
        return(path.delete());
    }
}
