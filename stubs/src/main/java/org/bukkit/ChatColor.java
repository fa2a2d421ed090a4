// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
    public static String translateAlternateColorCodes(char alt, String text) {
        return Pattern.compile(Pattern.quote(alt + "") + "(?i)([0-9a-fk-or])").matcher(text)
                .replaceAll(m -> "\u00A7" + m.group(1).toLowerCase());
    }
}
