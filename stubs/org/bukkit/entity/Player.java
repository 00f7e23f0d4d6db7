// Stand-in for a Bukkit player: prints what is sent to it and keeps the view it has open and who killed it.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final PrintStream out;
    private Inventory view;
    private Player killer;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
        closeInventory();
    }

    public String getName() {
        return name;
    }

    public EntityType getType() {
        return EntityType.PLAYER;
    }

    public void sendMessage(String message) {
        out.println("to " + name + ": " + message);
    }

    public Inventory openInventory(Inventory inventory) {
        return view = inventory;
    }

    public void closeInventory() {
        view = new Inventory(36, "Crafting");
    }

    /**
     * Returns the inventory; Bukkit returns an InventoryView.
     */
    public Inventory getOpenInventory() {
        return view;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
