/*
 * Sets up a fresh StandInServer for each test and gives subclasses short calls that act as player
 * alex and read back what alex sees. Each action is followed by a tick. Pages are read from the
 * top inventory of alex's open view, with colour codes stripped so assertions compare plain text.
 * bob is online before Main loads and alex joins after, so player registration is covered both at
 * enable and on join.
 */
package co.dradetor.editor;

import co.dradetor.editor.util.PluginPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Starts the stand-in server in a new folder with the plugin from target/classes: bob is online
 * before the plugin is enabled, alex joins after.
 */
public abstract class ServerTest {

    /**
     * JUnit makes a new root folder for each test and deletes it afterwards, so files from one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects the server's console printing. Autoflush lets a test read it right after a command,
     * as StartTest does with the console refusal.
     */
    protected final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected StandInServer server;
    protected File plugins;
    protected Main plugin;
    protected StandInPlayer bob;
    protected StandInPlayer alex;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(folder.getRoot(), new PrintStream(output, true));
        plugins = server.getPluginsFolder();
        bob = server.join("bob");
        // The cast holds only if the plugin class built into target/classes is Main, so the
        // classes must be compiled before the tests run.
        plugin = (Main) server.load(new File("target/classes"));
        alex = server.join("alex");
    }

    /**
     * Gives null once the player has quit, as StartTest checks for bob.
     */
    protected PluginPlayer pluginPlayer(StandInPlayer player) {
        return plugin.getPlayerManager().getPluginPlayer(player);
    }

    /** Each click is followed by a tick, as on a running server. */
    protected void click(int... slots) {
        for (int slot : slots) {
            alex.click(slot, ClickType.LEFT);
            server.tick(1);
        }
    }

    protected void command(String command) {
        alex.performCommand(command);
        server.tick(1);
    }

    protected Inventory open() {
        return alex.getOpenInventory().getTopInventory();
    }

    protected String title() {
        return ChatColor.stripColor(open().getTitle());
    }

    /**
     * An empty slot gives null from getItem, and so a NullPointerException here.
     */
    protected String name(int slot) {
        return ChatColor.stripColor(open().getItem(slot).getItemMeta().getDisplayName());
    }

    /** The slot of the item with this name in the open inventory, or -1. */
    protected int slotOf(String name) {
        // open() is read again on each pass. Only items with meta are compared, and the first
        // match wins.
        for (int slot = 0; slot < open().getSize(); slot++) {
            ItemStack item = open().getItem(slot);
            if (item != null && item.hasItemMeta() && name.equals(ChatColor.stripColor(item.getItemMeta().getDisplayName()))) {
                return slot;
            }
        }
        return -1;
    }

    protected String lastMessage(StandInPlayer player) {
        List<String> messages = player.getMessages();
        // Throws IndexOutOfBoundsException when the player has received no messages.
        return ChatColor.stripColor(messages.get(messages.size() - 1));
    }

    /** From /editor through the advert and the four warnings to the list of plugins/. */
    protected void openFileList() {
        command("editor");
        click(13);
        // 120 ticks covers the advert's five seconds of 20 ticks each, plus the one more second
        // before its button proceeds.
        server.tick(120);
        click(13, 10, 12, 14, 16);
    }
}
