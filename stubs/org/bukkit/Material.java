// Stand-in for Bukkit's materials: the ones the plug-in uses.
package org.bukkit;

public enum Material {
    STRUCTURE_VOID, PLAYER_HEAD
}
