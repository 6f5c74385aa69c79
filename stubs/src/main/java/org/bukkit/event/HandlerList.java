// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.event;

import org.bukkit.Bukkit;

import standin.StandInServer;

public final class HandlerList {
    private HandlerList() {
    }

    /** Stops calling the listener's handlers. */
    public static void unregisterAll(Listener listener) {
        ((StandInServer) Bukkit.getServer()).unregisterAll(listener);
    }
}
