/*
 * Shows a 27-slot upgrade notice. Blank-named glass panes fill every slot, and three middle-row
 * items replace them: two player heads from buildSkull and a gold ingot whose lore says the action
 * needs premium. Each of the three is placed with a GUIPageType through StandardInventory.setItem,
 * while onInventoryClick itself does nothing.
 */
package co.dradetor.editor.gui.pages;

import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.StandardInventory;
import co.dradetor.editor.util.PluginPlayer;
import co.dradetor.editor.util.item.ItemBuilder;
import co.dradetor.editor.util.item.MetaBuilder;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PremiumPage extends GUIPage {

    private final String title = ChatColor.GREEN + "Editor > Upgrade";
    private final PluginPlayer player;

    public PremiumPage(PluginPlayer player) {
        super(player);
        this.player = player;
        setup();
    }

    private void setup() {
        StandardInventory inventory = new StandardInventory(player, 27, title);

        ItemBuilder background = new ItemBuilder(Material.STAINED_GLASS_PANE);
        // The display name is a single space, so the tooltip shows blank text instead of the
        // default item name.
        background.withDurability(15).withMeta(new MetaBuilder(background).withDisplayName(" "));
        for (int i = 0; i < 27; i++) {
            inventory.setItem(i, background);
        }
        ItemBuilder dradetor = new ItemBuilder(buildSkull("devone", ChatColor.AQUA + "Made with love by @devone & @devtwo", ChatColor.GREEN + "https://members.example/devone/", ChatColor.GREEN + "https://members.example/devtwo/"));
        // Slots 11, 13 and 15 are the third, fifth and seventh slots of the middle row (9 to 17)
        // and overwrite the panes there.
        inventory.setItem(11, dradetor, GUIPageType.DRADETOR);
        ItemBuilder cldfire = new ItemBuilder(buildSkull("devtwo", ChatColor.AQUA + "Made with love by @devone & @devtwo", ChatColor.GREEN + "https://members.example/devone/", ChatColor.GREEN + "https://members.example/devtwo/"));
        inventory.setItem(15, cldfire, GUIPageType.CLDFIRE);
        ItemBuilder premium = new ItemBuilder(Material.GOLD_INGOT);
        premium.withMeta(new MetaBuilder(premium).withDisplayName(ChatColor.AQUA + "Upgrade to premium!").withLore(ChatColor.GREEN + "You must upgrade to premium", ChatColor.GREEN + "to do this! Please consider", ChatColor.GREEN + "doing so to support the effort", ChatColor.GREEN + "put into this plugin!"));
        inventory.setItem(13, premium, GUIPageType.CLOSE_PAGE);


        display = inventory;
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
        return GUIPageType.PREMIUM;
    }

    private ItemStack buildSkull(String skullOwner, String displayName, String... lore) {
        // Using the ordinal of SkullType.PLAYER as the damage value selects the player-head
        // variant, which is what the SkullMeta owner applies to.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setOwner(skullOwner);
        if (displayName != null) {
            skullMeta.setDisplayName(displayName);
        }
        // Because lore is varargs, it is null only when null is passed explicitly. A call with no
        // lore arguments produces an empty list.
        if (lore != null) {
            skullMeta.setLore(Arrays.asList(lore));
        }
        skull.setItemMeta(skullMeta);
        return skull;
    }
}
