/*
 * Starts and stops the plugin. On enable it builds the one PluginPlayerManager, then gives each
 * command and listener the plugin, through which they reach that manager. On disable it hands
 * shutdown to the manager.
 */
package co.dradetor.editor;

import co.dradetor.editor.commands.EditorCommand;
import co.dradetor.editor.commands.LineCommand;
import co.dradetor.editor.gui.GUIManager;
import co.dradetor.editor.listeners.PlayerListener;
import co.dradetor.editor.util.PluginPlayerManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: wires the commands and listeners to one PluginPlayerManager.
 */
public class Main extends JavaPlugin {

    private PluginPlayerManager playerManager;

    @Override
    public void onEnable() {
        // The manager must exist before PlayerListener registers the players already online.
        playerManager = new PluginPlayerManager(this);
        // getCommand gives null for a name the plugin description does not declare, so both editor
        // and el must be declared there.
        getCommand("editor").setExecutor(new EditorCommand(this));
        getCommand("el").setExecutor(new LineCommand(this));
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        getServer().getPluginManager().registerEvents(new GUIManager(this), this);
    }

    @Override
    public void onDisable() {
        playerManager.onDisable();
    }

    public PluginPlayerManager getPlayerManager() {
        return playerManager;
    }
}
