/*
 * Handles the killer command, which either opens the shared order menu or places a bounty on an
 * online player. With fewer than two arguments a player sender gets the menu. Otherwise the
 * arguments are the victim name and the reward, which must pass a chain of checks before the
 * reward is withdrawn from the sender through Vault. An accepted order is stored in the static map
 * under the victim's exact name and shown as a head item in the first free menu slot from index 9
 * on. The kill and quit listeners later pay the order out or refund it, and take the head away.
 */
package rw.n1zamu.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.checkerframework.checker.nullness.qual.NonNull;

import rw.n1zamu.Killer;
import rw.n1zamu.constructor.KillerOrder;
import rw.n1zamu.hook.VaultHook;
import rw.n1zamu.utility.ItemStackUtil;

public class KillerCommand implements CommandExecutor {

    /**
     * Shared across listeners: one open order per victim name, keyed by the online player's name.
     */
    public static Map<String, KillerOrder> killerList = new HashMap<>();
    /**
     * Each accepted order is also appended to this list.
     */
    private List<KillerOrder> orders = new ArrayList<>();
    /**
     * Built once when the class loads, with its size and title taken from the config's menuSize
     * and menuName; Bukkit needs menuSize to be a multiple of 9. ClickListener cancels clicks in
     * views whose title contains the same menuName.
     */
    public static Inventory killerInventory = Bukkit.createInventory(null, JavaPlugin.getPlugin(Killer.class).getConfig().getInt("menuSize"), JavaPlugin.getPlugin(Killer.class).getConfig().getString("menuName"));
    ItemStackUtil itemStackUtil = new ItemStackUtil();


    @Override
    public boolean onCommand(@NonNull CommandSender sender, @NonNull Command command, @NonNull String label, @NonNull String[] args) {
        // Only a player has a menu to open; other senders get false back.
        if (args.length < 2)
        {
            if (!(sender instanceof Player)) return false;
            ItemStack itemStack = itemStackUtil.createItem(
                    Material.STRUCTURE_VOID,
                    JavaPlugin.getPlugin(Killer.class).getConfig().getString("infoName"),
                    JavaPlugin.getPlugin(Killer.class).getConfig().getStringList("infoDesc")
            );
            // Slot 4 holds the info item, rebuilt from config each time the menu is opened; order
            // heads start at slot 9, so the top row stays apart from them.
            killerInventory.setItem(4,itemStack);
            ((Player) sender).openInventory(killerInventory);
            ((Player) sender).closeInventory();
            ((Player) sender).openInventory(killerInventory);
            return false;
        }
        // Example: "/killer Steve 15000" gives victim Steve and a reward of 15000.
        String victimName = args[0];
        String salary = args[1];
        // isNumeric refuses a sign or a decimal point. A digit string too big for an int, such as
        // 99999999999, still passes it and is refused by parseInt below with the same message.
        if (!isNumeric(args[1])) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    JavaPlugin.getPlugin(Killer.class).getConfig().getString("numericValue")));
            return false;
        }
        int amount;
        try {
            amount = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    JavaPlugin.getPlugin(Killer.class).getConfig().getString("numericValue")));
            return false;
        }
        if (Bukkit.getPlayerExact(victimName) == null) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            JavaPlugin.getPlugin(Killer.class).getConfig().getString("notOnline"))
                    .replace("%victim%", victimName)
                    .replace("%killer%",sender.getName())
                    .replace("%salary%",salary));
            return false;
        }
        // The name is replaced with the online player's own spelling, so the map key matches the
        // getName() the listeners look up, whatever case the sender typed.
        victimName = Bukkit.getPlayerExact(victimName).getName();
        if (killerList.containsKey(victimName)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            JavaPlugin.getPlugin(Killer.class).getConfig().getString("alreadyCreated"))
                    .replace("%victim%", victimName)
                    .replace("%killer%",sender.getName())
                    .replace("%salary%",salary));
            return false;
        }
        // Rewards under 10000 are refused; 10000 itself is accepted.
        if (amount < 10000) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    JavaPlugin.getPlugin(Killer.class).getConfig().getString("moneyLimit")));
            return false;
        }
        // The balance is checked here, and the withdrawal further down also has its result checked
        // before any order is stored.
        if (VaultHook.getEconomy().getBalance(sender.getName()) < amount) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    JavaPlugin.getPlugin(Killer.class).getConfig().getString("balanceLower")));
            return false;
        }
        if (victimName.equalsIgnoreCase(sender.getName())) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            JavaPlugin.getPlugin(Killer.class).getConfig().getString("selfOffer"))
                    .replace("%victim%", victimName)
                    .replace("%killer%",sender.getName())
                    .replace("%salary%",salary));
            return false;
        }
        // The slot is found before any money is taken, so a full menu refuses the order without
        // charging the sender.
        int emptySlot = findEmptySlot(killerInventory);
        if (emptySlot == -1) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    JavaPlugin.getPlugin(Killer.class).getConfig().getString("offerLimit")));
            return false;
        }
        // Money is taken only after every check above has passed, and the order is stored only if
        // Vault reports success.
        if (!VaultHook.getEconomy().withdrawPlayer(sender.getName(), amount).transactionSuccess()) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    JavaPlugin.getPlugin(Killer.class).getConfig().getString("balanceLower")));
            return false;
        }
            KillerOrder order = new KillerOrder(sender.getName(), amount);
            orders.add(order);
            // One order per victim: the containsKey check above keeps a second sender from
            // overwriting this entry.
            killerList.put(victimName,order);

            ItemStack headItem = itemStackUtil.createHeadItem(
                    Material.PLAYER_HEAD,
                    victimName,
                    sender.getName(),
                    String.valueOf(amount),
                    JavaPlugin.getPlugin(Killer.class).getConfig().getStringList("offerHead")
            );

            // The head item's lore is built from the order, which removeFromInventory later
            // matches on.
            killerInventory.setItem(emptySlot, headItem);


        // Each line of successfullyBroadcast goes to the whole server with %victim%, %killer% and
        // %salary% filled in; salary is the raw argument text, which passed isNumeric.
        for (String line : JavaPlugin.getPlugin(Killer.class).getConfig().getStringList("successfullyBroadcast")) {
            Bukkit.getServer().broadcastMessage(ChatColor
                    .translateAlternateColorCodes('&', line)
                    .replace("%victim%", victimName)
                    .replace("%killer%",sender.getName())
                    .replace("%salary%",salary));
        }


        return true;
    }
    /**
     * Returns true only when every character is a digit; an empty string has no characters, so it
     * returns true, and parseInt then refuses it.
     */
    private boolean isNumeric(String str) {
        try {
            char[] chars = str.toCharArray();
            for (char c : chars) {
                if(!Character.isDigit(c))
                    return false;
            }
            return true;

        } catch (NumberFormatException e) {
            Bukkit.getLogger().info("Блин денег много ставит кто-то");
            return true;
        }
    }
    /**
     * Scans from index 9 to the end, so slots 0 to 8, which include the info item, never get an
     * order; returns the first null slot, or -1 when all are taken.
     */
    private int findEmptySlot(Inventory inventory) {
        for (int i = 9; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null) {
                return i;
            }
        }
        return -1; // Если нет пустых слотов
    }

}
