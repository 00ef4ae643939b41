// Stand-in for Bukkit.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit defines many more constants.
     */
    AQUA, RED, GOLD, BOLD;

    public String toString() { return "\u00a7" + "bc6l".charAt(ordinal()); }
}
