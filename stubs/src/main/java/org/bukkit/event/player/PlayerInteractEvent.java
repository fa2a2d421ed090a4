// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
    /**
     * Defaults to right-click, whereas Bukkit's constructor requires an action.
     */
    public Action action = Action.RIGHT_CLICK_BLOCK;

    public Action getAction() {
        return action;
    }

    public Block getClickedBlock() {
        return block;
    }
}
