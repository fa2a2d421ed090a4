// Stand-in for Bukkit's CommandSender: a player, or else the console.
package org.bukkit.command;

import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public interface CommandSender {
    String name();

    default void sendMessage(String text) {
        System.out.println("[" + name() + "] " + text);
    }

    // The console and operators have all; others those defaulting to true in plugin.yml.
    default boolean hasPermission(String permission) {
        Object declared = ((Map<?, ?>) Bukkit.getServer().plugin.getDescription().get("permissions")).get(permission);
        return !(this instanceof Player) || Bukkit.getServer().ops.contains(name())
                || declared instanceof Map<?, ?> m && Boolean.TRUE.equals(m.get("default"));
    }
}
