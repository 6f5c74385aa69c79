/*
 * Builds the file-browser inventory page for one PluginPlayer and handles clicks on it. setup
 * reads the player's current directory, delete and copy modes, hidden-file and sort preferences,
 * turns each listed file or folder into an item, puts the tool items from getTools in front, and
 * stores the result as the paged display inventory. onInventoryClick tells tool items from entries
 * by the glow enchantment that setup adds to tools, then changes the FileViewManager state or the
 * player's modes and calls refresh, which opens a fresh FileViewPage so the new state is drawn.
 * display rebuilds the listing before showing, so a reopened page matches the disk at that moment.
 */
package co.dradetor.editor.gui.pages;

import co.dradetor.editor.Main;
import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.ExternalIgnorance;
import co.dradetor.editor.gui.page.PageInventory;
import co.dradetor.editor.textedit.FileEditor;
import co.dradetor.editor.textedit.FileViewManager;
import co.dradetor.editor.util.PluginPlayer;
import co.dradetor.editor.util.item.BookMetaBuilder;
import co.dradetor.editor.util.item.EnchantGlow;
import co.dradetor.editor.util.item.ItemBuilder;
import co.dradetor.editor.util.item.MetaBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class FileViewPage extends GUIPage {

    private final Main plugin;

    /**
     * Placeholder until setup replaces it with a title built from the current directory name and
     * the delete mode.
     */
    private String title = ChatColor.GREEN + "Editor > Files";

    private final PluginPlayer player;

    /**
     * When first is true, setup also closes the player's CONFIM page before building the listing.
     */
    public FileViewPage(Main plugin, PluginPlayer player, boolean first) {
        super(player);
        this.plugin = plugin;
        this.player = player;
        setup(first);
    }

    private void setup(boolean first) {
        if (first)
            player.closePage(GUIPageType.CONFIM);
        // The name is cut to fit the title: in normal mode a name longer than 18 characters
        // becomes its first 15 plus "...", so "VeryLongPluginFolderName" (24 chars) shows as
        // "VeryLongPluginF..."; the longer delete-mode prefix leaves less room, so there the limit
        // is 11 and the cut 8. A directory named "/" shows just a gray slash.
        if (!player.isDeleteMode())        
            title = player.getFileViewManager().getCurrentDir().getName().equals("/") ? ChatColor.GREEN + "Editor > " + ChatColor.GRAY + "/" : ChatColor.GREEN + "Editor > " + (player.getFileViewManager().getCurrentDir().getName().length() > 18 ? player.getFileViewManager().getCurrentDir().getName().substring(0, 15) + "..." : player.getFileViewManager().getCurrentDir().getName()) + ChatColor.GRAY + File.separator;
        else 
            title = player.getFileViewManager().getCurrentDir().getName().equals("/") ? ChatColor.RED + "Editor Delete > " + ChatColor.GRAY + "/" : ChatColor.RED + "Editor Delete > " + (player.getFileViewManager().getCurrentDir().getName().length() > 11 ? player.getFileViewManager().getCurrentDir().getName().substring(0, 8) + "..." : player.getFileViewManager().getCurrentDir().getName()) + ChatColor.GRAY + File.separator;
        
        // Filtering of hidden files and the ordering both come from the player's preferences, so
        // toggling either needs a rebuild to show.
        List<File> files = player.getFileViewManager().getFilesInCurrentDir(player.getShowHiddenFiles(), player.getSortByName());

        List<ItemStack> allItems = new ArrayList<>();
        List<ItemStack> tools    = new ArrayList<>();
        // Every tool except the glass filler panes gets the glow enchantment, which
        // onInventoryClick later uses to tell tools from file entries of the same material, such
        // as the PAPER tool and a PAPER file.
        for (ItemBuilder item : getTools()) {
            ItemStack is = item.build();
            if (is.getType() != Material.STAINED_GLASS_PANE)
                EnchantGlow.addGlow(is);
            tools.add(is);
        }

        ItemBuilder file;
        List<ItemStack> items = new ArrayList<>();
        for (File currentFile : files) {
            // Entries that vanished between listing and rendering are skipped instead of shown.
            if (!currentFile.exists()) continue;
            if (currentFile.isFile()) {
                // Hidden files use EMPTY_MAP and visible ones PAPER; the click handler treats both
                // materials the same.
                if (currentFile.isHidden()) {
                    file = new ItemBuilder(Material.EMPTY_MAP);
                } else {
                    file = new ItemBuilder(Material.PAPER);
                }
                // Outside delete mode the lore warns when a file exceeds 5,000,000 bytes, the same
                // limit at which onInventoryClick refuses to open the editor.
                if (!player.isDeleteMode()) {
                    items.add(file.withMeta(new MetaBuilder(file)
                            .withDisplayName(ChatColor.AQUA + currentFile.getName())
                            .withLore(ChatColor.AQUA  + "Right-Click to rename", ChatColor.GRAY  + "Type: " + (currentFile.isHidden() ? ChatColor.ITALIC + "Hidden " : "") + "File" + (currentFile.length() > (5000*1000) ? "\n" + ChatColor.RED  + "File uneditable - size > 5MB" : ""))).build());
                } else {
                    // The display name starts with the red "Click to delete " prefix, which
                    // onInventoryClick strips by its length to recover the file name.
                    items.add(file.withMeta(new MetaBuilder(file)
                            .withDisplayName(ChatColor.RED + "Click to delete " + currentFile.getName())
                            .withLore(ChatColor.GRAY  + "Type: " + (currentFile.isHidden() ? ChatColor.ITALIC + "Hidden " : "") + "File")).build());
                }
            }else if (currentFile.isDirectory()) {
                ItemBuilder dir;
                // listFiles returns null for unreadable folders, so those show as empty MINECART
                // items like folders with no entries.
                File[] listFiles = currentFile.listFiles();
                if (listFiles == null || listFiles.length == 0)
                    dir = new ItemBuilder(Material.MINECART);
                else
                    dir = new ItemBuilder(Material.STORAGE_MINECART);
                if (!player.isDeleteMode()) {
                    // In copy mode folders get extra lore lines about left- and right-click.
                    if (player.isCopyMode()) {
                        items.add(dir.withMeta(new MetaBuilder(dir)
                                .withDisplayName(ChatColor.GREEN + currentFile.getName())
                                .withLore(ChatColor.GREEN + "" + ChatColor.ITALIC + "Left-Click to copy", ChatColor.GREEN + "" + ChatColor.ITALIC + "Right-Click to enter", ChatColor.AQUA + "Right-Click to rename", ChatColor.GRAY  + "Type: " + (currentFile.isHidden() ? ChatColor.ITALIC + "Hidden " : "") + "Folder")).build());
                    } else {
                        items.add(dir.withMeta(new MetaBuilder(dir)
                                .withDisplayName(ChatColor.GREEN + currentFile.getName())
                                .withLore(ChatColor.AQUA  + "Right-Click to rename", ChatColor.GRAY  + "Type: " + (currentFile.isHidden() ? ChatColor.ITALIC + "Hidden " : "") + "Folder")).build());
                    }
                } else {
                    // Folder names are wrapped in slashes here, so after the prefix is stripped
                    // the click handler gets "/name/" rather than the bare name.
                    items.add(dir.withMeta(new MetaBuilder(dir)
                            .withDisplayName(ChatColor.RED + "Click to delete " + "/" + currentFile.getName() + "/")
                            .withLore(ChatColor.GRAY + "Type: " + (currentFile.isHidden() ? ChatColor.ITALIC + "Hidden " : "") + "Folder")).build());
                }
            }
        }
        
        // Up to 36 entries fit on one page after the 18 tool items. Beyond that the entries are
        // split into chunks of 27, each preceded by a fresh copy of the tools; for 60 entries that
        // gives 18+27, 18+27 and 18+6, so allItems holds 114 items.
        if (items.size() <= 36) {
            allItems.addAll(tools);
            allItems.addAll(items);
        } else {
            while (items.size() > 0) {
                allItems.addAll(tools);
                // remove(0) drains the list from the front, which keeps the original order and
                // ends the outer while loop once it is empty.
                for (int i = 0; i < 27 && items.size() > 0; i++) 
                    allItems.add(items.remove(0));
            }
        }
        PageInventory inventory = new PageInventory(title, player.getPlayer());
        // The page is not modifiable, so items stay in place and clicks only reach
        // onInventoryClick.
        inventory.setModifiable(false);
        inventory.setPages(allItems);
        // display is the inventory that the GUIPage base shows; each setup call replaces it.
        display = inventory;
    }


    /**
     * Returns 18 builders in every case: nine control items, then nine items from glass fillers
     * and the copy-mode books, with the sort and hidden-file items picked from the player's
     * current settings.
     */
    private List<ItemBuilder> getTools() {
        List<ItemBuilder> tools = new ArrayList<>();

        ItemBuilder redstone = new ItemBuilder(Material.REDSTONE);
        redstone.withMeta(new MetaBuilder(redstone)
                .withDisplayName(ChatColor.AQUA + "Tools")
                .withLore(ChatColor.GREEN + "Click to go back to /plugins/"));

        // For the lore, getAbsoluteFile is used so that a relative current directory still has a
        // parent; a null parent means the filesystem root and yields "No upper file", and an empty
        // parent name, as for the root itself, shows only the separator.
        ItemBuilder arrow = new ItemBuilder(Material.ARROW);
        arrow.withMeta(new MetaBuilder(arrow)
                .withDisplayName(ChatColor.AQUA + "Up one folder")
                .withLore(player.getFileViewManager().getCurrentDir().getAbsoluteFile().getParentFile() == null ? ChatColor.RED + "No upper file" : ChatColor.GREEN + "Jump to " + ChatColor.GRAY + File.separator + ChatColor.GREEN + (player.getFileViewManager().getCurrentDir().getAbsoluteFile().getParentFile().getName().isEmpty() ? "" : player.getFileViewManager().getCurrentDir().getAbsoluteFile().getParentFile().getName() + ChatColor.GRAY + File.separator)));
        // The arrow builder is replaced by a player-skull item with the same display name, so a
        // click on it reaches the SKULL_ITEM branch and is matched by the name "Up one folder".
        arrow = new ItemBuilder(buildSkull("MHF_ArrowUp", ChatColor.AQUA + "Up one folder", player.getFileViewManager().getCurrentDir().getAbsoluteFile().getParentFile() == null ? ChatColor.RED + "No upper file" : ChatColor.GREEN + "Jump to " + (player.getFileViewManager().getCurrentDir().getAbsoluteFile().getParentFile().getName().isEmpty() ? "" : player.getFileViewManager().getCurrentDir().getAbsoluteFile().getParentFile().getName() + ChatColor.GRAY + File.separator)));

        ItemBuilder book = new ItemBuilder(Material.BOOK);
        book.withMeta(new MetaBuilder(book)
                .withDisplayName(ChatColor.AQUA + "Create new folder"));

        ItemBuilder paper = new ItemBuilder(Material.PAPER);
        paper.withMeta(new MetaBuilder(paper)
                .withDisplayName(ChatColor.AQUA + "Create new file"));

        // The lore lists the current path as parent names joined with gray separators.
        ItemBuilder redstoneTorch = new ItemBuilder(Material.REDSTONE_TORCH_ON);
        redstoneTorch.withMeta(new MetaBuilder(redstoneTorch)
                .withDisplayName(ChatColor.AQUA + "Click to refresh")
                .withLore(player.getFileViewManager().getParentFileNames(ChatColor.GREEN + "", ChatColor.GRAY + File.separator)));

        // The label reflects the current delete mode, which the LAVA_BUCKET click toggles.
        ItemBuilder lava = new ItemBuilder(Material.LAVA_BUCKET);
        lava.withMeta(new MetaBuilder(lava)
                .withDisplayName((player.isDeleteMode() ? ChatColor.RED + "Delete mode enabled" : ChatColor.RED + "Delete mode disabled"))
                .withLore(ChatColor.AQUA + "Click to toggle"));

        ItemBuilder sign = new ItemBuilder(Material.SIGN);
        sign.withMeta(new MetaBuilder(sign)
                .withDisplayName(ChatColor.GREEN + "Sorted by name")
                .withLore(ChatColor.AQUA + "Click to sort by type"));

        ItemBuilder iron = new ItemBuilder(Material.IRON_INGOT);
        iron.withMeta(new MetaBuilder(iron)
                .withDisplayName(ChatColor.GREEN + "Sorted by type")
                .withLore(ChatColor.AQUA + "Click to sort by name"));
        // Like the arrow, the type-sort item becomes a skull whose stripped name "Sorted by type"
        // is matched in the SKULL_ITEM branch.
        iron = new ItemBuilder(buildSkull("MHF_PigZombie", ChatColor.GREEN + "Sorted by type", ChatColor.AQUA + "Click to sort by name"));

        ItemBuilder hiddenShown = new ItemBuilder(buildSkull("MHF_Herobrine", ChatColor.GREEN + "Hidden files are shown", ChatColor.AQUA + "Click to toggle"));

        ItemBuilder hiddenNotShown = new ItemBuilder(buildSkull("MHF_Steve", ChatColor.RED + "Hidden files are not shown", ChatColor.AQUA + "Click to toggle"));

        ItemBuilder barrier = new ItemBuilder(Material.BARRIER);
        barrier.withMeta(new MetaBuilder(barrier).withDisplayName(ChatColor.RED + "Stop editing"));

        // The glass pane gets a blank name and no glow, so a click on it falls to the entry branch
        // and matches no case.
        ItemBuilder glass = new ItemBuilder(Material.STAINED_GLASS_PANE).withDurability(15);
        glass.withMeta(new MetaBuilder(glass).withDisplayName(" "));

        ItemBuilder writtenBook = new ItemBuilder(Material.WRITTEN_BOOK);
        BookMetaBuilder writtenBookMeta = new BookMetaBuilder(writtenBook);
        writtenBookMeta.withDisplayName(player.isCopyMode() ? ChatColor.GREEN + "Copy mode activated" : ChatColor.GREEN + "Click to activate copy mode");
        writtenBookMeta.withAuthor(player.getPlayer().getName());
        // These flags hide the item's built-in tooltip lines so only the custom name and lore
        // show.
        writtenBookMeta.withItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE);
        List<String> writtenBookLore = new ArrayList<>();
        // The clipboard lines appear only in copy mode; outside it the written book has a name but
        // no lore.
        if (player.isCopyMode()) {
            writtenBookLore.add(ChatColor.AQUA + "Left-Click to exit copy mode");
            // Each clipboard entry gets its own lore line, with folders marked by a trailing gray
            // slash.
            if (player.getClipBoard().size() > 0) {
                writtenBookLore.add(ChatColor.AQUA + "Right-Click to clear clipboard");
                writtenBookLore.add(ChatColor.AQUA + "Scroll-Click to remove the bottom entry");
                for (File file : player.getClipBoard())
                    writtenBookLore.add(ChatColor.AQUA + "- " + ChatColor.ITALIC + (file.isDirectory() ? file.getName() + ChatColor.GRAY + "/" : file.getName()));
            } else {
                writtenBookLore.add(ChatColor.AQUA + "" + ChatColor.ITALIC + "Start clicking files to");
                writtenBookLore.add(ChatColor.AQUA + "" + ChatColor.ITALIC + "add them to your clipboard.");
            }
        }
        writtenBook.withMeta(writtenBookMeta.withLore(writtenBookLore));

        // Only used in copy mode; the lore names the current directory as the paste target.
        ItemBuilder enchantedBook = new ItemBuilder(Material.ENCHANTED_BOOK);
        enchantedBook.withMeta(new MetaBuilder(enchantedBook)
                .withDisplayName(ChatColor.GREEN + "Click to paste clipboard")
                .withLore(ChatColor.AQUA + "" + ChatColor.ITALIC + "Contents will be pasted to", ChatColor.AQUA + "" + ChatColor.ITALIC + player.getFileViewManager().getCurrentDir().getName() + ChatColor.GRAY + "" + ChatColor.ITALIC + "/"));

        tools.add(redstone);
        tools.add(redstoneTorch);
        tools.add(arrow);
        tools.add(book);
        tools.add(paper);
        tools.add(lava);
        // The sort item that is shown names the current order, and clicking it switches to the
        // other order.
        tools.add(player.getSortByName() ? sign : iron);
        tools.add(player.getShowHiddenFiles() ? hiddenShown : hiddenNotShown);
        tools.add(barrier);
        // In copy mode the middle filler is replaced by the paste book, so the second group is 3
        // glass, written book, glass, enchanted book, 3 glass; otherwise it is 4 glass, written
        // book, 4 glass. Both groups have nine items.
        if (player.isCopyMode()) {
            for (int i = 0; i < 3; i++)
                tools.add(glass);
            tools.add(writtenBook);
            tools.add(glass);
            tools.add(enchantedBook);
            for (int i = 0; i < 3; i++)
                tools.add(glass);
        } else {
            for (int i = 0; i < 4; i++)
                tools.add(glass);
            tools.add(writtenBook);
            for (int i = 0; i < 4; i++)
                tools.add(glass);
        }
        return tools;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public GUIPageType getType() {
        return GUIPageType.LIST_FILE;
    }

    /**
     * Clicks split two ways: glowing items are tools, keyed by material; everything else is a file
     * or folder entry, keyed by material and identified by display name. Most actions end in
     * refresh so the page shows the new state.
     */
    @Override
    public void onInventoryClick(InventoryClickEvent event) {
        ItemStack is = event.getCurrentItem();
        // Clicks on empty slots carry a null item and are ignored.
        if (is == null) return;
        FileViewManager manager = player.getFileViewManager();

        if (is.getEnchantments() != null && is.getEnchantments().containsKey(EnchantGlow.getGlow())) {
            switch (is.getType()) {
            case REDSTONE:
                player.getFileViewManager().resetDir();
                refresh();
                break;
            case ARROW:
                manager.upDirectory();
                refresh();
                break;
            case REDSTONE_TORCH_ON:
                refresh();
                break;
            // Both the new-file and new-folder paths clear delete and copy mode before opening
            // their anvil page, so a later return to this page starts in normal mode.
            case PAPER:
                disableModes();
                player.openUndocumentedPage(player.getPage(GUIPageType.ANVIL_NEWFILE));
                break;
            case BOOK:
                disableModes();
                player.openUndocumentedPage(player.getPage(GUIPageType.ANVIL_NEWDIR));
                break;
            // Copy mode is switched off before delete mode is toggled, so a toggle never leaves
            // both modes on.
            case LAVA_BUCKET:
                player.setCopyMode(false);
                player.setDeleteMode(!player.isDeleteMode());
                refresh();
                break;
            // SIGN and IRON_INGOT share one case because both show the current sort and both flip
            // it.
            case SIGN:
            case IRON_INGOT:
                player.setSortByName(!player.getSortByName());
                refresh();
                break;
            case SKULL_ITEM:
                // Skulls all share one material, so they are told apart by display name with
                // colour codes removed; these strings must match the labels passed to buildSkull
                // in getTools.
                switch (ChatColor.stripColor(is.getItemMeta().getDisplayName())) {
                case "Hidden files are shown":
                case "Hidden files are not shown":
                    player.setShowHiddenFiles(!player.getShowHiddenFiles());
                    refresh();
                    break;
                case "Up one folder":
                    manager.upDirectory();
                    refresh();
                    break;
                case "Sorted by name":
                case "Sorted by type":
                    player.setSortByName(!player.getSortByName());
                    refresh();
                    break;
                }
                break;
            // Clears both modes and then looks up the page registered as CLOSE_PAGE.
            case BARRIER:
                disableModes();
                player.getPage(GUIPageType.CLOSE_PAGE);
                break;
            // The copy-mode book opens a PremiumPage instead of changing the clipboard.
            case WRITTEN_BOOK:
                player.openPage(new PremiumPage(player));
                break;

            default:
                break;
            }
        } else {
            // Entries always have a display name, so items without one, such as foreign items, are
            // ignored.
            if (!is.hasItemMeta() || !is.getItemMeta().hasDisplayName()) return;
            switch (is.getType()) {
            case PAPER:
            case EMPTY_MAP:
                if (player.isDeleteMode()) {
                    // The file name is the raw display name with the red delete prefix cut off by
                    // its length, so the prefix here must match the one built in setup.
                    player.openPage(new ConfirmDeletePage(player, new File(manager.getCurrentDir(), is.getItemMeta().getDisplayName().substring((ChatColor.RED + "Click to delete ").length()))));
                } else if (event.getClick() == ClickType.RIGHT) {
                    // Right-clicking a file opens a PremiumPage.
                    player.openPage(new PremiumPage(player));
                } else {
                    // A left-click in normal mode maps the stripped display name back to a file in
                    // the current directory.
                    File file = new File(manager.getCurrentDir(), ChatColor.stripColor(is.getItemMeta().getDisplayName()));
                    // Files over 5,000,000 bytes are not opened, matching the lore warning set in
                    // setup.
                    if (file.length() > (5000*1000)) return;
                    FileEditor editor;
                    // If the editor cannot be created, the stack trace is printed and the click
                    // ends with the inventory still open.
                    try {
                        editor = new FileEditor(player, file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Once the editor is stored, the BOOK_EDIT ignore flag is set before the
                    // inventory closes and the "el print" command is run as the player.
                    player.setFileEditor(editor);
                    player.addExternalIgnore(ExternalIgnorance.BOOK_EDIT);
                    player.getPlayer().closeInventory();
                    player.getPlayer().performCommand("el print");
                }
                break;
            case MINECART:
            case STORAGE_MINECART:
                if (player.isDeleteMode()) {
                    player.openPage(new ConfirmDeletePage(player, new File(manager.getCurrentDir(), is.getItemMeta().getDisplayName().substring((ChatColor.RED + "Click to delete ").length()))));
                } else if (event.getClick() == ClickType.RIGHT) {
                    player.openPage(new PremiumPage(player));
                } else {
                    // The folder path is built from the current directory and the stripped display
                    // name, then the page is rebuilt inside it.
                    manager.enterDirectory(new File(manager.getCurrentDir().toString() + File.separator + ChatColor.stripColor(is.getItemMeta().getDisplayName())));
                    refresh();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Makes a player-head item (durability set to SkullType.PLAYER's ordinal) owned by the given
     * name. A null display name is skipped, and lore is skipped only when a null array is passed.
     */
    private ItemStack buildSkull(String skullOwner, String displayName, String... lore) {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setOwner(skullOwner);
        if (displayName != null)
            skullMeta.setDisplayName(displayName);
        if (lore != null)
            skullMeta.setLore(Arrays.asList(lore));
        skull.setItemMeta(skullMeta);
        return skull;
    }

    /**
     * The listing is rebuilt before every show, so files changed while the page was hidden show
     * up.
     */
    @Override
    public void display() {
        refreshFiles();
        super.display();
    }
    
    /**
     * The LIST_FILE ignore flag is held only while the replacement page opens, bracketing the
     * switch from the old inventory to the new one.
     */
    public void refresh() {
        player.addExternalIgnore(ExternalIgnorance.LIST_FILE);
        player.openUndocumentedPage(new FileViewPage(plugin, player, false));
        player.removeExternalIgnore(ExternalIgnorance.LIST_FILE);
    }

    /**
     * Passes false so a rebuild never closes the CONFIM page again.
     */
    private void refreshFiles() {
        setup(false);
    }

    /**
     * Formats a byte count with 1000 (SI) or 1024 steps. With si false, 1536 bytes gives exp = 1,
     * prefix "Ki" and "1.5 KiB"; with si true the same count gives "1.5 kB". Counts below the unit
     * are returned as plain bytes.
     */
    @SuppressWarnings("unused")
    private String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp is the floored power of the unit, so it picks the largest unit not above the count.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    private void disableModes() {
        player.setDeleteMode(false);
        player.setCopyMode(false);
    }

    /**
     * Copies into directory under the file's own name, or a numbered name from findFile when it is
     * taken. Names without an extension are copied as directories and all others as single files.
     */
    private void copyFile(File directory, File file) throws IOException {
        File temp = new File(directory, file.getName());
        if (temp.exists())
            temp = new File(directory, findFile(directory, temp));
        if (FilenameUtils.getExtension(temp.getName()).isEmpty())
            FileUtils.copyDirectory(file, temp);
        else 
            FileUtils.copyFile(file, temp);
    }
    
    /**
     * Returns the plain name when it is free, otherwise tries "base (1).ext", "base (2).ext" and
     * so on, so "config.yml" becomes "config (1).yml" when only the original exists.
     */
    private static String findFile(File dir, File file) {
        File ret = new File(dir, file.getName());
        if (!ret.exists())
            return ret.getName();
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            ret = new File(dir, String.format("%s (%d).%s", FilenameUtils.removeExtension(file.getName()), i, FilenameUtils.getExtension(file.getName())));
            if (!ret.exists())
                return ret.getName();
        }
        // Reached only if every numbered name up to Integer.MAX_VALUE is taken.
        throw new IllegalStateException("What the...");
    }
}
