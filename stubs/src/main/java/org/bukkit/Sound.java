// Stand-in for Bukkit's Sound: a few Minecraft 1.13 sounds.
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_OPEN, BLOCK_LAVA_EXTINGUISH
}
