/*
 * Refunds a bounty when its victim leaves the server. The reward goes back to the player who
 * placed the order, and the order and its menu head are removed.
 */
package rw.n1zamu.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import rw.n1zamu.command.KillerCommand;
import rw.n1zamu.constructor.KillerOrder;
import rw.n1zamu.hook.VaultHook;
import rw.n1zamu.utility.ItemStackUtil;

public class LeaveListener implements Listener {
    ItemStackUtil itemStackUtil = new ItemStackUtil();
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){
        String player = event.getPlayer().getName();
        if (KillerCommand.killerList.containsKey(player)){
            KillerOrder order = KillerCommand.killerList.get(player);
            VaultHook.getEconomy().depositPlayer(order.getSenderName(),order.getReward());
            // The refund amount is read from the order before this call, which takes the order out
            // of the map.
            itemStackUtil.removeFromInventory(player);
            KillerCommand.killerList.remove(player);

        }
    }
}
