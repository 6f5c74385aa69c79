/*
 * Shows a 27-slot advert page with two player-head items and a countdown in slot 13 that turns
 * into a proceed item once it runs out. The constructor builds the inventory and schedules a
 * Counter every 20 ticks. Each run redraws slot 13 and reopens the page through refresh. The
 * Counter cancels itself when the player leaves this page instance, or after placing the proceed
 * item bound to GUIPageType.CONFIM.
 */
package co.dradetor.editor.gui.pages;

import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.ExternalIgnorance;
import co.dradetor.editor.gui.page.StandardInventory;
import co.dradetor.editor.util.PluginPlayer;
import co.dradetor.editor.util.item.ItemBuilder;
import co.dradetor.editor.util.item.MetaBuilder;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class AdvertPage extends GUIPage {

    private final String title = ChatColor.GREEN + "Editor >" + " Advert";

    private final PluginPlayer player;
    private StandardInventory inv;
    /**
     * Countdown task; it keeps its own scheduler id so it can cancel itself.
     */
    private Counter counter;

    public AdvertPage(PluginPlayer player) {
        super(player);
        this.player = player;
        // Starting at 5, the countdown shows 5 down to 0 and places the proceed item on the
        // seventh run, about six seconds after opening.
        counter = new Counter(5);
        setup();
    }

    private void setup() {
        StandardInventory inventory = new StandardInventory(this.player, 27, getTitle());

        ItemBuilder background = new ItemBuilder(Material.STAINED_GLASS_PANE);
        background.withDurability(15).withMeta(new MetaBuilder(background).withDisplayName(" "));

        // Every slot gets the filler pane first, so the skulls and slot 13 overwrite it.
        for (int i = 0; i < 27; i++) {
            inventory.setItem(i, background);
        }

        ItemBuilder firstSkull = new ItemBuilder(buildSkull("alexdev", ChatColor.AQUA + "Made with love by @alexdev & @samdev", ChatColor.GREEN + "https://profiles.example/alexdev/", ChatColor.GREEN + "https://profiles.example/samdev/"));
        inventory.setItem(11, firstSkull, GUIPageType.DRADETOR);

        ItemBuilder secondSkull = new ItemBuilder(buildSkull("samdev", ChatColor.AQUA + "Made with love by @alexdev & @samdev", ChatColor.GREEN + "https://profiles.example/alexdev/", ChatColor.GREEN + "https://profiles.example/samdev/"));
        inventory.setItem(15, secondSkull, GUIPageType.CLDFIRE);

        inv = inventory;
        display = inventory;
        // The sync task starts with no delay and repeats every 20 ticks. Its id is stored so run
        // can cancel the task from inside.
        counter.setId(Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("Editor-Free"), counter, 0L, 20L));
    }

    private class Counter implements Runnable {

        private int id;
        private int count;

        protected Counter(int count) {
            this.count = count;
        }

        public void setId(int n) {
            id = n;
        }

        @Override
        public void run() {
            // Compares with equals against this exact page, so any other page, including a newly
            // built AdvertPage, stops this countdown.
            if (player.getCurrentPage() == null || !player.getCurrentPage().equals(AdvertPage.this)) {
                Bukkit.getScheduler().cancelTask(id);
                return;
            }

            // Reached on the run after the one that showed 0, because count is decremented after
            // each display.
            if (count < 0) {
                ItemBuilder proceed = new ItemBuilder(Material.DIAMOND_BLOCK);
                proceed.withMeta(new MetaBuilder(proceed).withDisplayName(ChatColor.GREEN + "Click to proceed!").withLore(ChatColor.AQUA + "Upgrade to premium to", ChatColor.AQUA + "bypass this restriction!"));
                inv.setItem(13, proceed, GUIPageType.CONFIM);
                refresh();
                Bukkit.getScheduler().cancelTask(id);
                return;
            }

            ItemBuilder countdown = new ItemBuilder(Material.REDSTONE_BLOCK);
            countdown.withMeta(new MetaBuilder(countdown).withDisplayName(ChatColor.RED + "Please wait " + count + " more seconds...").withLore(ChatColor.AQUA + "Upgrade to premium to", ChatColor.AQUA + "bypass this restriction!"));
            inv.setItem(13, countdown);

            display = inv;

            refresh();
            count--;
        }
    }

    @Override
    public void onInventoryClick(InventoryClickEvent e) {

    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public GUIPageType getType() {
        return GUIPageType.PREMIUM;
    }

    /**
     * The damage value is the ordinal of SkullType.PLAYER, which gives a player head. A null name
     * or null lore leaves that meta field unset, but a call with no lore arguments sets an empty
     * lore list.
     */
    private ItemStack buildSkull(String skullOwner, String displayName, String... lore) {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setOwner(skullOwner);
        if (displayName != null) skullMeta.setDisplayName(displayName);
        if (lore != null) skullMeta.setLore(Arrays.asList(lore));
        skull.setItemMeta(skullMeta);
        return skull;
    }

    /**
     * The ADVERT entry is held only while the page is reopened and is gone again before refresh
     * returns.
     */
    private void refresh() {
        player.addExternalIgnore(ExternalIgnorance.ADVERT);
        player.openUndocumentedPage(this);
        player.removeExternalIgnore(ExternalIgnorance.ADVERT);
    }
}
