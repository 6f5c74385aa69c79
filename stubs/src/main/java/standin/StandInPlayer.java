// Stand-in server: a player, with the inventory open in its client and the chat it received.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final StandInInventory inventory = new StandInInventory(36, "Player", InventoryType.PLAYER);
    private final List<String> messages = new ArrayList<>();
    private boolean op;
    private InventoryView view;

    public StandInPlayer(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    /** All chat this player received, in order. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.print(name + "> " + ChatColor.stripColor(message));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.hasPermission(this, permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        // With nothing open, the top inventory here is the player's own 36 slots; on Bukkit it is
        // the player's crafting grid.
        return view != null ? view : new InventoryView(this, inventory);
    }

    @Override
    public InventoryView openInventory(Inventory opened) {
        // No InventoryOpenEvent is called here, so no listener can cancel the opening as on
        // Bukkit.
        closeInventory();
        view = new InventoryView(this, opened);
        server.print(name + " sees inventory: " + ChatColor.stripColor(opened.getTitle()));
        return view;
    }

    @Override
    public void closeInventory() {
        InventoryView closed = view;
        view = null;
        if (closed != null) {
            server.callEvent(new InventoryCloseEvent(closed));
        }
    }

    /** Clicks a slot of the open inventory; an item the click leaves uncancelled is taken out. */
    public void click(int slot, ClickType type) {
        if (view == null) {
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot, type);
        server.callEvent(event);
        if (!event.isCancelled() && view != null && view.getTopInventory() == event.getInventory()) {
            // The slot is only emptied here; the item goes to no cursor or other inventory, as a
            // real pickup would.
            event.getInventory().setItem(slot, null);
        }
    }

    /** Types a name into the open anvil: its output becomes the left item renamed. */
    public void rename(String text) {
        if (view == null || view.getTopInventory().getType() != InventoryType.ANVIL) {
            return;
        }
        Inventory anvil = view.getTopInventory();
        ItemStack result = anvil.getItem(0) == null ? null : anvil.getItem(0).clone();
        if (result != null) {
            ItemMeta meta = result.getItemMeta();
            meta.setDisplayName(text);
            result.setItemMeta(meta);
        }
        anvil.setItem(2, result);
    }

    /** There is no world, so no entity is near. */
    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return Collections.emptyList();
    }

    @Override
    public void remove() {
    }
}
