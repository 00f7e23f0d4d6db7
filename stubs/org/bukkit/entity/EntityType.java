// Stand-in for Bukkit's entity types: players alone are killed here.
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
