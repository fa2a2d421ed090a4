// Stand-in for Bukkit's Player: shows what it opens and hears.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public record Player(String name) implements CommandSender {
    /**
     * Prints instead of opening, and returns nothing where Bukkit returns an InventoryView.
     */
    public void openInventory(Inventory inventory) {
        sendMessage("opened \"" + inventory.title() + "\" (" + inventory.size() + " slots)");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("hears " + sound + " volume " + volume + " pitch " + pitch);
    }

    public Location getLocation() {
        return new Location();
    }
}
