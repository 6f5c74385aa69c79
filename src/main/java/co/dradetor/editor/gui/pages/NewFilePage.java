/*
 * Asks for a file name through an anvil screen and creates an empty file with that name in the
 * player's current directory. setup records the current page, adds the NEW_FILE external cancel
 * and shows a marked name tag. Taking the output runs makeFile, which opens a confirmation page.
 * That path or an unplanned close then releases the cancel and schedules a sweep for dropped
 * marker tags.
 */
package co.dradetor.editor.gui.pages;

import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.ExternalIgnorance;
import co.dradetor.editor.gui.page.anvil.AnvilClickEvent;
import co.dradetor.editor.gui.page.anvil.AnvilClickEventHandler;
import co.dradetor.editor.gui.page.anvil.AnvilCloseEvent;
import co.dradetor.editor.gui.page.anvil.AnvilCloseEventHandler;
import co.dradetor.editor.gui.page.anvil.AnvilGUI;
import co.dradetor.editor.gui.page.anvil.AnvilSlot;
import co.dradetor.editor.util.PluginPlayer;
import co.dradetor.editor.util.item.ItemBuilder;
import co.dradetor.editor.util.item.MetaBuilder;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class NewFilePage extends GUIPage implements Listener {

    private final String title = ChatColor.AQUA + "Type the file's name";
    private final PluginPlayer player;

    public NewFilePage(PluginPlayer player) {
        super(player);
        Bukkit.getPluginManager().registerEvents(this, Bukkit.getPluginManager().getPlugin("Editor-Free"));
        this.player = player;
        this.setup();
    }

    private void setup() {
        // Stores the page that was showing before the anvil replaces it.
        player.setAbsoluteInventory(player.getCurrentPage());
        player.addExternalCancel(ExternalIgnorance.NEW_FILE);
        AnvilGUI gui = AnvilGUI.getAnvilGUI(player.getPlayer(), new AnvilClickEventHandler() {

            @Override
            public void onAnvilClick(AnvilClickEvent event) {
                // All anvil clicks are cancelled, so the input tag never moves; the slot alone
                // picks the branch.
                event.getEvent().setCancelled(true);
                if (event.getSlot() == AnvilSlot.OUTPUT) {
                    event.setWillClose(true);
                    event.setWillDestroy(true);
                    // The typed anvil text becomes the file name. The confirmation opens before
                    // the NEW_FILE cancel is removed.
                    makeFile(event.getName());
                    player.removeExternalCancel(ExternalIgnorance.NEW_FILE);
                    checkForTags();
                    return;
                } else {
                    // Clicks on the input slots leave the anvil open for further typing.
                    event.setWillClose(false);
                    event.setWillDestroy(false);
                }
            }

        }, new AnvilCloseEventHandler() {

            @Override
            public void onAnvilClose(AnvilCloseEvent event) {
                // Only closes that are not marked planned run this cleanup, which matches the
                // OUTPUT branch.
                if (!event.isPlanned()) {
                    player.removeExternalCancel(ExternalIgnorance.NEW_FILE);
                    checkForTags();
                }
            }

        });
        ItemBuilder tag = new ItemBuilder(Material.NAME_TAG);
        // The "New file" lore is the marker that checkForTags compares with the first lore line.
        tag.withMeta(new MetaBuilder(tag).withDisplayName("File name").withLore(ChatColor.AQUA + "New file"));
        gui.setSlot(AnvilSlot.INPUT_LEFT, tag.build());
        display = gui;
    }

    private void makeFile(String name) {
        // A name with no dot gets a default extension: "notes" becomes "notes.txt", while "a.b"
        // and "archive.tar" stay unchanged.
        if (!name.contains(".")) {
            name += ".txt";
        }
        final File base = new File(player.getFileViewManager().getCurrentDir(), ".");
        final File file = new File(player.getFileViewManager().getCurrentDir(), name);
        boolean good;
        try {
            // createNewFile runs only when the path stays inside the base, and it returns false if
            // the file already exists. "../x.txt" fails the containment check before anything is
            // created.
            good = isWithin(base, file) && file.createNewFile();
        } catch (IOException e) {
            // An IOException from canonicalization or creation is printed and reported as failure.
            good = false;
            e.printStackTrace();
        }
        player.openPage(new NewFileConfirmationPage(player, good));
    }

    private boolean isWithin(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Appending the separator rejects siblings: with base /srv/data, /srv/data2/f.txt matches
        // "/srv/data" but not "/srv/data/". A name that resolves to the base itself also fails.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }


    @Override
    public void onInventoryClick(InventoryClickEvent event) {
        return;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public GUIPageType getType() {
        return GUIPageType.ANVIL_NEWFILE;
    }

    private void checkForTags() {
        // Runs 5 ticks later on the main thread. It removes every dropped item within a 10-block
        // box around the player that is a name tag with "New file" as its first lore line.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Editor-Free"), new Runnable() {
            @Override
            public void run() {
                for (Entity entity : player.getPlayer().getNearbyEntities(10, 10, 10)) {
                    if (entity instanceof Item) {
                        ItemStack is = ((Item) entity).getItemStack();
                        if (is.getType() == Material.NAME_TAG && is.hasItemMeta()) {
                            if (is.getItemMeta().hasLore()) {
                                if (is.getItemMeta().getLore().get(0).equals(ChatColor.AQUA + "New file")) {
                                    entity.remove();
                                }
                            }
                        }
                    }
                }
            }

        }, 5L);
    }

}
