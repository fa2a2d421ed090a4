// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this does not implement Cancellable.
 */
public class BlockBreakEvent extends Event {
    public boolean cancelled;

    public Block getBlock() {
        return block;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
