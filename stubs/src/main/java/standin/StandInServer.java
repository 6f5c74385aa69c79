// Stand-in server: loads a plugin from its plugin.yml, and runs its commands, its listeners and its
// scheduled tasks for the players that join; it has no world.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File pluginsFolder;
    private final PrintStream out;
    private final List<StandInPlayer> players = new ArrayList<>();
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Object> permissionDefaults = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int nextTaskId = 1;
    private long currentTick;

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("console> " + ChatColor.stripColor(message));
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }
    };

    /** A server in this folder; what players see is printed to out, unless it is null. */
    public StandInServer(File folder, PrintStream out) {
        this.pluginsFolder = new File(folder, "plugins");
        this.out = out;
        pluginsFolder.mkdirs();
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    void print(String line) {
        if (out != null) {
            out.println(line);
        }
    }

    /** Reads plugin.yml from a plugin jar or classes folder, creates its main class and enables it. */
    public JavaPlugin load(File jarOrFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jarOrFolder.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        for (String command : section(description, "commands").keySet()) {
            // Only names are read; aliases and each command's permission and usage are ignored
            // here.
            commands.put(command.toLowerCase(), new PluginCommand(command));
        }
        for (Map.Entry<String, Object> permission : section(description, "permissions").entrySet()) {
            permissionDefaults.put(permission.getKey(), ((Map<?, ?>) permission.getValue()).get("default"));
        }
        plugins.put(name, plugin);
        plugin.onEnable();
        return plugin;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Map<String, Object> description, String key) {
        Object section = description.get(key);
        return section == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) section;
    }

    /** Disables every plugin. */
    public void stop() {
        for (JavaPlugin plugin : plugins.values()) {
            // Tasks and listeners stay registered, unlike Bukkit, which cancels and unregisters
            // them on disabling.
            plugin.onDisable();
        }
    }

    /** A player joins, as op. */
    public StandInPlayer join(String name) {
        StandInPlayer player = new StandInPlayer(this, name, true);
        players.add(player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(StandInPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    public StandInPlayer getPlayer(String name) {
        for (StandInPlayer player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** A player chats: the message reaches the recipients that the listeners leave. */
    public void chat(StandInPlayer player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, new LinkedHashSet<Player>(players));
        callEvent(event);
        // Cancelling the event or changing its message or format changes nothing here; Bukkit
        // would send nothing or the changed text.
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage("<" + player.getName() + "> " + message);
        }
    }

    /** Runs this many ticks, 20 a second, each running the tasks due in it. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
                Task task = entry.getValue();
                if (task.nextRun > currentTick || tasks.get(entry.getKey()) != task) {
                    continue;
                }
                // A period of 0 makes a one-off task here; Bukkit runs such a task every tick.
                if (task.period > 0) {
                    task.nextRun += task.period;
                } else {
                    tasks.remove(entry.getKey());
                }
                task.runnable.run();
            }
        }
    }

    /** A permission's default from plugin.yml: true, false, not op, or op (also when undeclared). */
    boolean hasPermission(CommandSender sender, String permission) {
        // Only these exact spellings are read; other names Bukkit takes, such as notop or !op,
        // fall to the op default here.
        switch (String.valueOf(permissionDefaults.get(permission))) {
        case "true":
            return true;
        case "false":
            return false;
        case "not op":
            return !sender.isOp();
        default:
            return sender.isOp();
        }
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // No size check here; Bukkit throws when size is not a multiple of 9.
        return new StandInInventory(size, title, InventoryType.CHEST);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return new StandInInventory(type.getDefaultSize(), type.getDefaultTitle(), type);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line, given without its slash, through the executor set for its command. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equalsIgnoreCase("tellraw")) {
            return tellraw(args);
        }
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // The executor's result is dropped and the command's permission is not tested; Bukkit does
        // both, sending the usage on false.
        command.getExecutor().onCommand(sender, command, words[0], args);
        return true;
    }

    /** tellraw PLAYER JSON: the player receives the text, with what a click on a part runs or suggests in braces. */
    private boolean tellraw(String[] args) {
        StandInPlayer player = getPlayer(args[0]);
        StringBuilder text = new StringBuilder();
        render(JsonParser.parseString(String.join(" ", Arrays.copyOfRange(args, 1, args.length))), text);
        if (player != null) {
            player.sendMessage(text.toString());
        }
        return player != null;
    }

    private static void render(JsonElement element, StringBuilder text) {
        if (element.isJsonPrimitive()) {
            text.append(element.getAsString());
            return;
        }
        JsonObject component = element.getAsJsonObject();
        if (component.has("text")) {
            text.append(component.get("text").getAsString());
        }
        if (component.has("clickEvent")) {
            JsonObject click = component.getAsJsonObject("clickEvent");
            text.append('{').append(click.get("action").getAsString().replace("_command", "")).append(": ")
                    .append(click.get("value").getAsString()).append('}');
        }
        if (component.has("extra")) {
            for (JsonElement extra : component.getAsJsonArray("extra")) {
                render(extra, text);
            }
        }
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Public methods only, with no check of the parameter; Bukkit also registers a listener's
        // own non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    public void unregisterAll(Listener listener) {
        handlers.removeIf(handler -> handler.getKey() == listener);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Calls the handlers registered before the event, in the order they were registered. */
    public void callEvent(Event event) {
        // Priority and ignoreCancelled are not read: every matching handler runs, in registration
        // order, even on a cancelled event.
        for (Map.Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    // A failing handler stops the rest and reaches the caller; Bukkit logs it and
                    // goes on.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
                }
            }
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(nextTaskId, new Task(task, currentTick + Math.max(1, delay), period));
        return nextTaskId++;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    private static final class Task {
        private final Runnable runnable;
        private long nextRun;
        private final long period;

        private Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
