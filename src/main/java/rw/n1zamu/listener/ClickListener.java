/*
 * Cancels every click in any inventory view whose title contains the config's menuName, so items
 * in the order menu can't be moved or taken.
 */
package rw.n1zamu.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

import rw.n1zamu.Killer;

public class ClickListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (event.getView().getTitle().contains(JavaPlugin.getPlugin(Killer.class).getConfig().getString("menuName"))) {
            event.setCancelled(true);
        }
    }
}
