// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    String getName();

    /** plugins/<name>/ under the server's folder. */
    File getDataFolder();

    void onEnable();

    void onDisable();
}
