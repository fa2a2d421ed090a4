// Stand-in for Bukkit's Block: the world's one block, a sign or air.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    public Material type = Material.AIR;
    public Sign state;

    public Material getType() {
        return type;
    }

    public Sign getState() {
        return state;
    }
}
