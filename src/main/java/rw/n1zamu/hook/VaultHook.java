package rw.n1zamu.hook;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;

/**
 * Keeps the Vault economy that the server provides, for the command and listeners.
 */
public class VaultHook {
    private static Economy economy;

    /**
     * Gives false when no Economy service is registered; getEconomy then returns null.
     */
    public boolean setupEconomy() {
        economy = Bukkit.getServicesManager().load(Economy.class);
        return economy != null;
    }

    public static Economy getEconomy() {
        return economy;
    }
}
