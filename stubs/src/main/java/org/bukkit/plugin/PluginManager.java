// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** Calls the listener's @EventHandler methods for each event of their parameter's type. */
    void registerEvents(Listener listener, Plugin plugin);

    Plugin getPlugin(String name);
}
