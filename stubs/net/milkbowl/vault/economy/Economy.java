// Stand-in for Vault's economy: one balance in memory per player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * A class here; in Vault, Economy is an interface that an economy plug-in implements.
 */
public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public double getBalance(String playerName) {
        return balances.getOrDefault(playerName, 0.0);
    }

    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        if (getBalance(playerName) < amount) return new EconomyResponse(false);
        balances.put(playerName, getBalance(playerName) - amount);
        return new EconomyResponse(true);
    }

    public EconomyResponse depositPlayer(String playerName, double amount) {
        balances.merge(playerName, amount, Double::sum);
        return new EconomyResponse(true);
    }

    public EconomyResponse depositPlayer(Player player, double amount) {
        return depositPlayer(player.getName(), amount);
    }
}
