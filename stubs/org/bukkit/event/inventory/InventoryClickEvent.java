// Stand-in for Bukkit's click in an open view.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
    private final Inventory view;
    private boolean cancelled;

    public InventoryClickEvent(Inventory view) {
        this.view = view;
    }

    /**
     * Gives an Inventory here, not Bukkit's InventoryView.
     */
    public Inventory getView() {
        return view;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
