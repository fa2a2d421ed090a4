// Stand-in for Bukkit's Sign.
package org.bukkit.block;

/**
 * Lines are fixed when created, with no setLine or update as Bukkit's Sign has.
 */
public record Sign(String[] lines) {
    public String[] getLines() {
        return lines;
    }

    public String getLine(int index) {
        return lines[index];
    }
}
