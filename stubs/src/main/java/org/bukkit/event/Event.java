// Stand-in for Bukkit's Event: a player's act on the block.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Event {
    public Player player;
    public Block block;

    public Player getPlayer() {
        return player;
    }
}
