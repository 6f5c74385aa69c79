// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.entity;

import java.util.List;

public interface Entity {
    List<Entity> getNearbyEntities(double x, double y, double z);

    void remove();
}
