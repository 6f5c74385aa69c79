/*
 * Runs the "editor" command, which opens the GUI's main menu for a player. The checks run in a
 * fixed order: the sender must be a player with a PluginPlayer, hold "editor.use", and be neither
 * in the GUI nor editing a file. The main menu page must also exist. Each failed check sends a red
 * message and returns false.
 */
package co.dradetor.editor.commands;

import co.dradetor.editor.Main;
import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.pages.GUIPage;
import co.dradetor.editor.util.PluginPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditorCommand implements CommandExecutor {
    private final Main plugin;

    public EditorCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any other command name skips every check and falls through to return true.
        if (cmd.getName().equalsIgnoreCase("editor")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "You must be a Player to run this command!");
                return false;
            }

            Player player = (Player) sender;

            PluginPlayer pluginPlayer = plugin.getPlayerManager().getPluginPlayer(player);
            if (pluginPlayer == null) {
                sender.sendMessage(ChatColor.RED + "Internal Error: PluginPlayer is null!");
                return false;
            }

            // The permission check comes after the PluginPlayer lookup, so a missing PluginPlayer
            // reports an internal error even to a player without permission.
            if(!player.hasPermission("editor.use")) {
                player.sendMessage(ChatColor.RED + "You don't have permission to do this");
                return false;
            }
            if(pluginPlayer.inGUI()) {
                player.sendMessage(ChatColor.RED + "You cannot do this command whilst in the GUI");
                return false;
            }
            if(pluginPlayer.isEditingFile()) {
                player.sendMessage(ChatColor.RED + "You cannot do this command whilst editing a file");
                return false;
            }
            GUIPage page = pluginPlayer.getPage(GUIPageType.MAIN_MENU);
            if (page == null) {
                sender.sendMessage(ChatColor.RED + "Internal Error: GUIPage is null!");
                return false;
            }
            pluginPlayer.openPage(page);
        }
        return true;
    }
}
