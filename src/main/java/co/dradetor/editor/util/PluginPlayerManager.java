/*
 * Holds one PluginPlayer per Player in a hash map keyed by the Player object. Registering replaces
 * any earlier entry, deregistering removes and returns it, and onDisable empties the map.
 */
package co.dradetor.editor.util;

import co.dradetor.editor.Main;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class PluginPlayerManager {

    private final Main plugin;
    private final Map<Player, PluginPlayer> players; //Stores all players using this plugin

    public PluginPlayerManager(Main plugin) {
        this.plugin = plugin;
        players = new HashMap<>();
    }

    public PluginPlayer getPluginPlayer(Player player) {
        return players.get(player);
    }

    public Collection<PluginPlayer> getPluginPlayers() {
        // The returned collection is a live view of the map, so it changes as players register or
        // deregister.
        return players.values();
    }

    public List<PluginPlayer> getPluginPlayersInGUI() {
        List<PluginPlayer> inGUI = new ArrayList<>();
        for (PluginPlayer player : players.values()) {
            if (player.inGUI()) {
                inGUI.add(player);
            }
        }
        return inGUI;
    }

    //Registers player for menu use
    public PluginPlayer registerPlayer(Player player) {
        // A second registration for the same player makes a new PluginPlayer and drops the old one
        // with its state.
        PluginPlayer pluginPlayer = new PluginPlayer(plugin, player);
        players.put(player, pluginPlayer);
        return pluginPlayer;
    }

    //Removes player from menu use
    public PluginPlayer deregisterPlayer(Player player) {
        // Returns null if the player was not registered.
        return players.remove(player);
    }

    public void onDisable() {
        players.clear();
    }

}
