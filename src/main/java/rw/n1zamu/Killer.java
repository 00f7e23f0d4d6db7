/*
 * Starts the plugin: it checks for an economy through Vault, writes the default config, and wires
 * up the killer command and the kill, click and quit listeners, which all act on the same shared
 * order map and menu inventory.
 */
package rw.n1zamu;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import rw.n1zamu.command.KillerCommand;
import rw.n1zamu.hook.VaultHook;
import rw.n1zamu.listener.ClickListener;
import rw.n1zamu.listener.KillListener;
import rw.n1zamu.listener.LeaveListener;

public final class Killer extends JavaPlugin {

    @Override
    public void onEnable() {
        VaultHook vaultHook = new VaultHook();
        // If no economy is found the plugin stops here, so neither the command executor nor any
        // listener is registered.
        if (!vaultHook.setupEconomy()) {
            getLogger().info("Установите Vault");
            return;
        }
        saveDefaultConfig();
        getLogger().info("====PLUGIN RWKiller successfully loaded====");
        getCommand("killer").setExecutor(new KillerCommand());
        Bukkit.getPluginManager().registerEvents(new KillListener(),this);
        Bukkit.getPluginManager().registerEvents(new ClickListener(),this);
        Bukkit.getPluginManager().registerEvents(new LeaveListener(),this);
    }

    @Override
    public void onDisable() {
        getLogger().info("====PLUGIN RWKiller successfully unloaded====");
    }
}
