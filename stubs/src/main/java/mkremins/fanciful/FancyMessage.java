// Small replacement for Fanciful's FancyMessage, which no registry here serves: it builds a JSON chat
// message, a part at a time, and sends it as the server's tellraw does. Only the members Editor-Free calls.
package mkremins.fanciful;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FancyMessage {
    private final List<Part> parts = new ArrayList<>();

    public FancyMessage(String firstPartText) {
        then(firstPartText);
    }

    /** Starts the next part; the calls after it style that part. */
    public FancyMessage then(String text) {
        parts.add(new Part(text));
        return this;
    }

    /**
     * Accepts any ChatColor in this stub; Fanciful throws IllegalArgumentException for one that is
     * not a colour.
     */
    public FancyMessage color(ChatColor color) {
        last().color = color;
        return this;
    }

    /**
     * Adds any ChatColor in this stub; Fanciful throws IllegalArgumentException for one that is
     * not a format.
     */
    public FancyMessage style(ChatColor... styles) {
        for (ChatColor style : styles) {
            last().styles.add(style);
        }
        return this;
    }

    /** Text shown while the pointer is over the part. */
    public FancyMessage tooltip(String text) {
        last().json.add("hoverEvent", event("show_text", text));
        return this;
    }

    /** A click on the part runs this command. */
    public FancyMessage command(String command) {
        last().json.add("clickEvent", event("run_command", command));
        return this;
    }

    /** A click on the part puts this command in the player's chat box. */
    public FancyMessage suggest(String command) {
        last().json.add("clickEvent", event("suggest_command", command));
        return this;
    }

    public String toJSONString() {
        JsonArray extra = new JsonArray();
        for (Part part : parts) {
            JsonObject json = part.json.deepCopy();
            if (part.color != null) {
                json.addProperty("color", part.color.name().toLowerCase());
            }
            for (ChatColor style : part.styles) {
                json.addProperty(style.name().toLowerCase(), true);
            }
            extra.add(json);
        }
        JsonObject message = new JsonObject();
        message.addProperty("text", "");
        message.add("extra", extra);
        return message.toString();
    }

    public void send(Player player) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + toJSONString());
    }

    /** The message as plain chat text with colour codes, without its hover and click parts. */
    public String toOldMessageFormat() {
        StringBuilder text = new StringBuilder();
        for (Part part : parts) {
            if (part.color != null) {
                text.append(part.color);
            }
            for (ChatColor style : part.styles) {
                text.append(style);
            }
            text.append(part.json.get("text").getAsString());
        }
        return text.toString();
    }

    private Part last() {
        return parts.get(parts.size() - 1);
    }

    private static JsonObject event(String action, String value) {
        JsonObject event = new JsonObject();
        event.addProperty("action", action);
        event.addProperty("value", value);
        return event;
    }

    private static final class Part {
        private final JsonObject json = new JsonObject();
        private ChatColor color;
        private final List<ChatColor> styles = new ArrayList<>();

        private Part(String text) {
            json.addProperty("text", text);
        }
    }
}
