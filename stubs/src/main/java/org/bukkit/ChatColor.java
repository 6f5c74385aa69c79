// Stand-in for the Bukkit API, which no registry here serves: only the members that Editor-Free calls.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), WHITE('f'), ITALIC('o');

    public static final char COLOR_CHAR = '\u00A7';
    private final String code;

    ChatColor(char code) {
        this.code = new String(new char[]{COLOR_CHAR, code});
    }

    @Override
    public String toString() {
        return code;
    }

    /** Drops every colour or format code from the text. */
    public static String stripColor(String input) {
        // Removes any character after the § sign; Bukkit removes only valid codes.
        return input == null ? null : input.replaceAll(COLOR_CHAR + ".", "");
    }
}
