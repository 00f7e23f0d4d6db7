/*
 * Pays out a bounty when a player with an open order is killed by a player. Every online player is
 * told, the order's head is taken out of the menu, and the reward is deposited to the killer
 * through Vault. Deaths without a killer, deaths of non-players, and deaths of players without an
 * order are ignored.
 */
package rw.n1zamu.listener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

import rw.n1zamu.Killer;
import rw.n1zamu.command.KillerCommand;
import rw.n1zamu.constructor.KillerOrder;
import rw.n1zamu.hook.VaultHook;
import rw.n1zamu.utility.ItemStackUtil;

public class KillListener implements Listener {
    ItemStackUtil itemStackUtil = new ItemStackUtil();
    @EventHandler
    public void onDead(EntityDeathEvent event) {

        // getKiller() returns a Player, so this null check is what drops deaths that no player
        // caused.
        if (event.getEntity().getKiller() == null) return;

        if (event.getEntity().getType() == EntityType.PLAYER) {
            if (!KillerCommand.killerList.containsKey(event.getEntity().getName())) return;
            if (event.getEntity().getKiller().getType() == EntityType.PLAYER) {
                String deadPlayer = event.getEntity().getName();
                Player killer = event.getEntity().getKiller();
                KillerOrder order = KillerCommand.killerList.get(deadPlayer);
                int reward = order.getReward();
                // Each online player gets every line of successfullyKill with %victim%, %killer%
                // and %salary% filled in; salary comes from the stored reward.
                for (Player p : Bukkit.getOnlinePlayers()) {
                    for (String line : JavaPlugin.getPlugin(Killer.class).getConfig().getStringList("successfullyKill")) {
                        p.sendMessage(ChatColor
                                .translateAlternateColorCodes('&', line)
                                .replace("%victim%", deadPlayer)
                                .replace("%killer%", killer.getName())
                                .replace("%salary%", String.valueOf(reward)));
                    }
                }
                // removeFromInventory also takes the order out of killerList, so the order and its
                // reward must be read before this call, as they are above.
                itemStackUtil.removeFromInventory(deadPlayer);
                VaultHook.getEconomy().depositPlayer(killer, reward);
                KillerCommand.killerList.remove(deadPlayer);
            }
        }
    }
}
