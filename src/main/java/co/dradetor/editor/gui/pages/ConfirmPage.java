/*
 * Gates entry to the file list behind four warnings, each a wool item the player must click to
 * confirm. A click toggles an entry between unconfirmed and confirmed by durability and records
 * the choice in tests by slot. Once all four are confirmed, the player is sent to the LIST_FILE
 * page. setup resets the file view's directory before building the 27-slot inventory.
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfirmPage extends GUIPage {

    private final String title = ChatColor.GREEN + "Editor >" + " Confirm";

    private final PluginPlayer player;

    /**
     * Guards display: it starts true, and display shows the page only while it is true.
     */
    private boolean passed = true;
    /**
     * One flag per warning, in slot order 10, 12, 14, 16; all start unconfirmed.
     */
    private boolean[] tests = new boolean[]{false, false, false, false};

    public ConfirmPage(PluginPlayer player) {
        super(player);
        this.player = player;
        setup();
    }

    private void setup() {
        player.getFileViewManager().resetDir();

        StandardInventory inventory = new StandardInventory(this.player, 27, getTitle());

        ItemBuilder background = new ItemBuilder(Material.STAINED_GLASS_PANE);
        background.withDurability(15).withMeta(new MetaBuilder(background).withDisplayName(" "));

        for (int i = 0; i < 27; i++) {
            inventory.setItem(i, background);
        }

        // Durability 14 marks a warning as unconfirmed. The click handler switches it to 5 when
        // confirmed and back to 14 when it is clicked again.
        ItemBuilder chat = new ItemBuilder(Material.WOOL).withDurability(14);
        chat.withMeta(new MetaBuilder(chat).withDisplayName(ChatColor.GREEN + "Click to confirm").withLore(ChatColor.AQUA + "You will not see incoming", ChatColor.AQUA + "chat messages and you", ChatColor.AQUA + "will not be able to chat"));

        ItemBuilder plugins = new ItemBuilder(Material.WOOL).withDurability(14);
        plugins.withMeta(new MetaBuilder(plugins).withDisplayName(ChatColor.GREEN + "Click to confirm").withLore(ChatColor.AQUA + "Plugins may stop working", ChatColor.AQUA + "and will most likely not", ChatColor.AQUA + "refresh configs automatically"));

        ItemBuilder corrupt = new ItemBuilder(Material.WOOL).withDurability(14);
        corrupt.withMeta(new MetaBuilder(corrupt).withDisplayName(ChatColor.GREEN + "Click to confirm").withLore(ChatColor.AQUA + "Files may be corrupted", ChatColor.AQUA + "This may happen when you edit", ChatColor.AQUA + "file whilst something else a", ChatColor.AQUA + "edits it at the same time"));

        ItemBuilder text = new ItemBuilder(Material.WOOL).withDurability(14);
        text.withMeta(new MetaBuilder(text).withDisplayName(ChatColor.GREEN + "Click to confirm").withLore(ChatColor.AQUA + "It is highly recommended to run at", ChatColor.AQUA + "the highest resolution possible and", ChatColor.AQUA + "to have your text width set to 320px"));

        ItemBuilder exit = new ItemBuilder(Material.BARRIER);
        exit.withMeta(new MetaBuilder(exit).withDisplayName(ChatColor.RED + "Return"));

        inventory.setItem(10, chat);
        inventory.setItem(12, plugins);
        inventory.setItem(14, corrupt);
        inventory.setItem(16, text);

        // The Return barrier is the only item bound to a page type, CLOSE_PAGE; it is not wool, so
        // onInventoryClick ignores it.
        inventory.setItem(4, exit, GUIPageType.CLOSE_PAGE);

        display = inventory;
    }

    @Override
    public void display() {
        if (passed)
            super.display();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public GUIPageType getType() {
        return GUIPageType.CONFIM;
    }

    @Override
    public void onInventoryClick(InventoryClickEvent e) {
        ItemStack item = e.getCurrentItem();
        if (item == null)
            return;

        if (item.getType() != Material.WOOL)
            return;

        // Slots 10, 12, 14 and 16 map to tests 0..3
        if (item.getDurability() == 14) {
            // For example, slot 16 gives 16 / 2 - 5 = 3. The clicked item itself is then edited to
            // show it as confirmed.
            tests[(e.getSlot() / 2) - 5] = true;
            item.setDurability((short) 5);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.GREEN + "Confirmed");
            item.setItemMeta(meta);

            // Checked only when confirming, so the fourth confirmation, in any order, opens the
            // file list.
            if (allTestsPassed()) {
                player.openPage(player.getPage(GUIPageType.LIST_FILE));
            }

        } else {
            // Any wool not at durability 14 counts as confirmed, so this click withdraws it and
            // restores the original name.
            tests[(e.getSlot() / 2) - 5] = false;
            item.setDurability((short) 14);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.GREEN + "Click to confirm");
            item.setItemMeta(meta);
        }
    }

    /**
     * True only when all four entries are confirmed and none has been withdrawn since.
     */
    private boolean allTestsPassed() {
        return tests[0] && tests[1] && tests[2] && tests[3];
    }
}
