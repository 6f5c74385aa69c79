// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/** Chat from a player; the message goes to the recipients left in the set. */
public class AsyncPlayerChatEvent extends PlayerEvent {
    private final Set<Player> recipients;

    public AsyncPlayerChatEvent(Player who, Set<Player> recipients) {
        super(who);
        this.recipients = recipients;
    }

    public Set<Player> getRecipients() {
        return recipients;
    }
}
