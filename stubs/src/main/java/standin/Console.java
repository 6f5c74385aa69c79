// Stand-in server's console: starts the server in a folder, loads the plugin jars in its plugins/
// folder, then takes one action a line from standard input and prints what players see.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStreamReader;

import org.bukkit.ChatColor;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "server"), System.out);
        File[] jars = server.getPluginsFolder().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jar");
            }
        });
        for (File jar : jars) {
            server.print("loaded " + server.load(jar).getName());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        StandInPlayer actor = null;
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                actor = act(server, actor, line.trim());
                // Time passes only as lines come in, one tick per line; a real server ticks twenty
                // times a second by itself.
                server.tick(1);
            } catch (RuntimeException e) {
                // A plugin's failure is printed and the session goes on; before any join, every
                // failure reads as join a player first.
                server.print(actor == null ? "join a player first" : e.toString());
            }
        }
        server.stop();
    }

    /** Takes one action; returns the player who acts next. */
    private static StandInPlayer act(StandInServer server, StandInPlayer actor, String line) {
        String action = line.split(" ")[0];
        String rest = line.substring(action.length()).trim();
        switch (action) {
        case "join":
            return server.join(rest);
        case "op":
        case "deop":
            server.getPlayer(rest).setOp(action.equals("op"));
            break;
        case "quit":
            server.quit(server.getPlayer(rest));
            break;
        case "console":
            server.dispatchCommand(server.getConsoleSender(), rest.replaceFirst("^/", ""));
            break;
        case "say":
            server.chat(actor, rest);
            break;
        case "click":
            actor.click(Integer.parseInt(rest), ClickType.LEFT);
            break;
        case "rightclick":
            actor.click(Integer.parseInt(rest), ClickType.RIGHT);
            break;
        case "middleclick":
            actor.click(Integer.parseInt(rest), ClickType.MIDDLE);
            break;
        case "close":
            actor.closeInventory();
            break;
        case "rename":
            actor.rename(rest);
            break;
        case "show":
            show(server, actor.getOpenInventory().getTopInventory());
            break;
        case "wait":
            server.tick((int) (Double.parseDouble(rest) * 20));
            break;
        default:
            if (line.startsWith("/")) {
                actor.performCommand(line.substring(1));
            } else if (!line.isEmpty()) {
                server.print("unknown action: " + line);
            }
        }
        return actor;
    }

    private static void show(StandInServer server, Inventory inventory) {
        server.print(ChatColor.stripColor(inventory.getTitle()));
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) {
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            server.print(slot + ": " + item.getType() + ":" + item.getDurability()
                    + (meta.hasDisplayName() ? " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"" : "")
                    + (meta.hasLore() ? " " + ChatColor.stripColor(meta.getLore().toString()) : "")
                    + (item.getEnchantments().isEmpty() ? "" : " (enchanted)"));
        }
    }
}
