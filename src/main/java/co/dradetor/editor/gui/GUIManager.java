package co.dradetor.editor.gui;

import co.dradetor.editor.Main;
import co.dradetor.editor.util.PluginPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Hands the GUI's inventory events to the pages shown.
 */
public class GUIManager implements Listener {

    private final Main plugin;

    public GUIManager(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void on(InventoryClickEvent event) {
        PluginPlayer player = plugin.getPlayerManager().getPluginPlayer((Player) event.getWhoClicked());
        if (player != null && player.getShownPage() != null && !player.isEditingFile()) {
            player.getShownPage().click(event);
        }
    }

    /**
     * A page the player closes leaves the GUI, unless the plugin closed it itself (an external
     * ignore) or wants it kept (an external cancel): then the current page comes back a tick later,
     * since no inventory may open while one closes.
     */
    @EventHandler
    public void on(InventoryCloseEvent event) {
        final PluginPlayer player = plugin.getPlayerManager().getPluginPlayer((Player) event.getPlayer());
        if (player == null || player.getShownPage() == null || player.isExternallyIgnored()) {
            return;
        }
        if (player.isExternallyCancelled()) {
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    player.openUndocumentedPage(player.getCurrentPage());
                }
            }, 1L);
        } else {
            player.getPage(GUIPageType.CLOSE_GUI);
        }
    }
}
