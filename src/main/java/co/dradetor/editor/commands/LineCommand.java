/*
 * Runs the "el" command, the chat-based line editor used while a file is open from the GUI. The
 * player's PluginPlayer supplies the FileEditor, and each subcommand works on it: scroll, add,
 * delete, undo, redo, print, return, or set a numbered line to new text. Every change ends by
 * making the player run "el print". That call clears chat and redraws the visible lines as
 * clickable FancyMessage entries whose click actions issue further "el" commands, so the chat
 * display drives itself. The player, GUI and editing checks run before any argument is read.
 */
package co.dradetor.editor.commands;

import co.dradetor.editor.Main;
import co.dradetor.editor.gui.page.ExternalIgnorance;
import co.dradetor.editor.textedit.FileEditor;
import co.dradetor.editor.textedit.Spacer;
import co.dradetor.editor.util.PluginPlayer;

import java.io.IOException;
import java.util.regex.Pattern;

import mkremins.fanciful.FancyMessage;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class LineCommand implements CommandExecutor {

    private final Main plugin;
    private static final Pattern p = Pattern.compile("%s[0-9]");
    /**
     * A run of spaces sent as the text of a blank line, so the line still has a wide area that can
     * be clicked or hovered.
     */
    private static final String spaces = "                                        ";
    public LineCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("el")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "You must be a player!");
                return false;
            }
            Player player = (Player) sender;
            PluginPlayer pluginPlayer = plugin.getPlayerManager().getPluginPlayer(player);
            // Unlike the other checks, a missing PluginPlayer throws instead of messaging the
            // player.
            if (pluginPlayer == null)
                throw new IllegalStateException("PluginPlayer is null! " + player.getName());

            if(!pluginPlayer.inGUI())
            {
                player.sendMessage(ChatColor.RED + "Please use the GUI interface: /editor");
                return false;
            }

            FileEditor fileEditor = pluginPlayer.getFileEditor();
            // The editor is fetched before this check, and every subcommand after it relies on it
            // being set.
            if(!pluginPlayer.isEditingFile())
            {
                player.sendMessage(ChatColor.RED + "You found a bug! pluginPlayer.inGUI() == true && pluginPlayer.getFileEditor() == null");
                return false;
            }
            if (args.length == 0) {
                player.sendMessage("/el [params]");
                return false;
            }

            if(args[0].equalsIgnoreCase("scrup"))
            {
                fileEditor.scrollUp();
                // Running the command as the player re-enters this executor with "print" and
                // redraws the listing at the new scroll position.
                player.performCommand("el print");
                return true;
            }
            if(args[0].equalsIgnoreCase("scrdown"))
            {
                fileEditor.scrollDown();
                player.performCommand("el print");
                return true;
            }
            if(args[0].equalsIgnoreCase("al"))
            {
                if(args.length < 2)
                {
                    player.sendMessage("/el al [#]");
                    return false;
                }
                int line;
                try {
                    line = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    player.sendMessage("/el al [#]");
                    return false;
                }
                fileEditor.addLine(line);
                try {
                    fileEditor.setLineWithIgnorance(line + 1, " ");
                } catch (IOException e) {
                    e.printStackTrace();
                    player.sendMessage(ChatColor.RED + "There was a problem editing the file!");
                    return false;
                }
                pluginPlayer.getPlayer().performCommand("el print");
                return true;
            }
            if(args[0].equalsIgnoreCase("del"))
            {
                if(args.length < 2)
                {
                    player.sendMessage("/el del [#]");
                    return false;
                }
                int line;
                try {
                    line = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    player.sendMessage("/el del [#]");
                    return false;
                }
                // The number comes straight from the clicked "[X]" entry, which sends "/el del i"
                // for the line it sits on.
                fileEditor.deleteLine(line);
                pluginPlayer.getPlayer().performCommand("el print");
                return true;
            }
            if(args[0].equalsIgnoreCase("ud"))
            {
                // With nothing to undo, the command still reprints and returns true, so a stale
                // click simply refreshes the view.
                if(fileEditor.canUndo())
                {
                    try {
                        fileEditor.undo();
                    } catch (IOException e) {
                        e.printStackTrace();
                        player.sendMessage(ChatColor.RED + "There was a problem editing the file!");
                        return false;
                    }
                }
                pluginPlayer.getPlayer().performCommand("el print");
                return true;
            }
            if(args[0].equalsIgnoreCase("rd"))
            {
                // Handled the same way as undo: redo only runs when allowed, and the listing is
                // always reprinted.
                if(fileEditor.canRedo())
                {
                    try {
                        fileEditor.redo();
                    } catch (IOException e) {
                        e.printStackTrace();
                        player.sendMessage(ChatColor.RED + "There was a problem editing the file!");
                        return false;
                    }
                }
                pluginPlayer.getPlayer().performCommand("el print");
                return true;
            }

            if(args[0].equalsIgnoreCase("print"))
            {
                pluginPlayer.clearChat();
                // i numbers each entry, starting from the editor's current line. It goes up once
                // per entry, including null and skipped ones, so every label and click command
                // matches the line it belongs to.
                int i = fileEditor.getCurrentLine();
                // Scroll links are printed both above and below the listing, so they can be
                // reached at either end of the chat.
                if(fileEditor.canScrollUp())
                {
                    new FancyMessage("Click to scroll up").color(ChatColor.GOLD).tooltip("Click to scroll up").command("/el scrup").send(player);
                }
                if(fileEditor.canScrollDown())
                {
                    new FancyMessage("Click to scroll down").color(ChatColor.GOLD).tooltip("Click to scroll down").command("/el scrdown").send(player);
                }

                // An empty file gets a line added at 0 before listing.
                if(fileEditor.getLines().isEmpty())
                    fileEditor.addLine(0);

                for(String line : fileEditor.getCurrentLines())
                {
                    // A null entry prints nothing but still uses up a line number.
                    if(line != null) {
                        // A line longer than 1000 characters is replaced by a notice that gives
                        // its number and length.
                        if (line.length() > 1000) {
                            player.sendMessage(ChatColor.RED + "Skipping line " + i + " because character length was " + line.length());
                        } else {
                            // Each entry has three parts. "[X]" runs "/el del i", "[i]" runs "/el
                            // al i", and the text itself comes last. A line that is empty or
                            // exactly one space is shown as the spaces block, and the last edited
                            // line is coloured gold.
                            FancyMessage message = new FancyMessage("")
                                    .then("[X] ").style(ChatColor.ITALIC).tooltip("Click to delete line " + i).command("/el del " + i).color(ChatColor.RED)
                                    .then("[" + i + "] ").color(ChatColor.WHITE).style(ChatColor.ITALIC).tooltip("Click to add a new line after this one").command("/el al " + i).color(ChatColor.AQUA)
                                    .then((!line.isEmpty() && (line.length() != 1 || !line.contains(" "))) ? line : spaces)
                                    .tooltip("Line " + i + "\nClick to edit")
                                    .color((fileEditor.getLastEditedLine() == i ? ChatColor.GOLD : ChatColor.WHITE));

                            if (fileEditor.getLastEditedLine() == i)
                                message.style(ChatColor.ITALIC);

                            // Clicking the text puts "/el i " plus the placified line into the
                            // chat box for editing. A blank line gives just "/el i ", which the
                            // set path turns into an empty string.
                            message.suggest("/el " + i + " " + ((!line.isEmpty() && (line.length() != 1 || !line.contains(" "))) ? Spacer.placify(line) : "")).send(player);

                        }
                    }
                    i++;
                }
                if(fileEditor.canScrollUp())
                {
                    new FancyMessage("Click to scroll up").color(ChatColor.GOLD).tooltip("Click to scroll up").command("/el scrup").send(player);
                }
                if(fileEditor.canScrollDown())
                {
                    new FancyMessage("Click to scroll down").color(ChatColor.GOLD).tooltip("Click to scroll down").command("/el scrdown").send(player);
                }
                // The undo and redo links share one message and are joined by " | " only when both
                // are available.
                FancyMessage undoRedo = new FancyMessage("");
                if(fileEditor.canUndo())
                    undoRedo.then("[ <- ]").color(ChatColor.LIGHT_PURPLE).style(ChatColor.ITALIC).tooltip("Click to undo").command("/el ud");
                if(fileEditor.canRedo())
                {
                    if(fileEditor.canUndo())
                        undoRedo.then(" | ").color(ChatColor.LIGHT_PURPLE);
                    undoRedo.then("[ -> ]").color(ChatColor.LIGHT_PURPLE).style(ChatColor.ITALIC).tooltip("Click to redo").command("/el rd");
                }
                // An empty undo/redo message is not sent. Either way a blank chat line follows, so
                // the return link below always has the same gap above it.
                if(undoRedo.toOldMessageFormat().isEmpty())
                    player.sendMessage(" ");
                else {
                    undoRedo.send(player);
                    player.sendMessage(" ");
                }


                new FancyMessage("Click to return to FileManager").color(ChatColor.AQUA).tooltip("Click to return").command("/el return").send(player);


                return true;
            }
            if(args[0].equalsIgnoreCase("return"))
            {
                // Ends editing in this order: drop the FileEditor, clear chat, close the
                // inventory, empty hotbar slot 4 and remove both book ignores. Only then is the
                // current GUI page reopened without being recorded.
                pluginPlayer.setFileEditor(null);
                pluginPlayer.clearChat();
                player.closeInventory();
                player.getInventory().setItem(4, new ItemStack(Material.AIR));
                pluginPlayer.removeExternalIgnore(ExternalIgnorance.BOOK_EDIT);
                pluginPlayer.removeExternalIgnore(ExternalIgnorance.BOOK_RETURN_GUI);
                pluginPlayer.openUndocumentedPage(pluginPlayer.getCurrentPage());
                return true;
            }

            int line;
            try {
                line = Integer.parseInt(args[0]);
                if (line < 1) {
                    throw new NumberFormatException("Line is less than 1");
                }
            } catch (NumberFormatException e) {
                player.sendMessage(ChatColor.RED + "Incorrect Format - /el [#] [Content]");
                return false;
            }

            // The remaining arguments are joined with one space each, so runs of spaces typed by
            // the player collapse to single spaces before spacify runs.
            StringBuilder textBuilder = new StringBuilder();
            for (int i = 1; i < args.length; i++) {
                textBuilder.append(args[i]).append(" ");
            }
            String text = textBuilder.toString();
            if(!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
                text = Spacer.spacify(text);
            }

            try {
                fileEditor.setLine(line, text);
            } catch (IOException e) {
                e.printStackTrace();
                player.sendMessage(ChatColor.RED + "There was a problem editing the file!");
                return false;
            }
            player.sendMessage(ChatColor.GREEN + "Line " + line + " was changed to \"" + text + "\"");
            pluginPlayer.getPlayer().performCommand("el print");
        }
            // Commands other than "el" reach this line without any checks and still return true.
            return true;
    }
}
