/*
 * Keeps the plugin's player manager in step with who is online, and hides chat from players who
 * are in a GUI. The constructor registers everyone already online, and join and quit events add
 * and remove entries. The chat handler looks up each recipient's entry, so every recipient must be
 * registered before chat arrives.
 */
package co.dradetor.editor.listeners;

import co.dradetor.editor.Main;
import co.dradetor.editor.util.PluginPlayer;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    private final Main plugin;

    public PlayerListener(Main plugin) {
        this.plugin = plugin;
        // Players already online get no join event, so without this their chat lookup would find
        // no entry and throw.
        for (Player player : Bukkit.getOnlinePlayers()) {
            registerPlayer(player);
        }
    }

    @EventHandler
    public void on(PlayerJoinEvent event) {
        registerPlayer(event.getPlayer());
    }

    @EventHandler
    public void on(PlayerQuitEvent event) {
        deregisterPlayer(event.getPlayer());
    }

    @EventHandler
    public void on(AsyncPlayerChatEvent event) {
        // Removal goes through the iterator, since removing from the recipient set directly during
        // the loop would break the iteration.
        Iterator<Player> iterator = event.getRecipients().iterator();
        while (iterator.hasNext()) { // Block players who are in a GUI from receiving this message.
            Player player = iterator.next();
            PluginPlayer pluginPlayer = plugin.getPlayerManager().getPluginPlayer(player);
            // A recipient with no entry is treated as an error rather than skipped.
            if (pluginPlayer == null) {
                throw new IllegalStateException("PluginPlayer is null: " + player.getName());
            }
            if (pluginPlayer.inGUI()) {
                iterator.remove();
            }
        }
    }

    private void registerPlayer(Player player) {
        plugin.getPlayerManager().registerPlayer(player);
    }

    private void deregisterPlayer(Player player) {
        plugin.getPlayerManager().deregisterPlayer(player);
    }
}
