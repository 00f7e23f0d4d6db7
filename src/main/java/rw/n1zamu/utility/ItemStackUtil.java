/*
 * Builds the menu's items and takes an order's head back out of the menu. Both builders translate
 * '&' color codes in the lore, and the head builder also fills in %victim%, %killer% and %salary%.
 * removeFromInventory relies on this: it rebuilds the lore that an order's head was given, finds
 * the head whose lore is equal, and closes the gap by shifting the later slots down.
 */
package rw.n1zamu.utility;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import rw.n1zamu.Killer;
import rw.n1zamu.command.KillerCommand;
import rw.n1zamu.constructor.KillerOrder;

public class ItemStackUtil {

    /**
     * The display name is used as given and each lore line is color-translated; custom model data
     * comes from modelData in the config, which getInt returns as 0 when the key is missing.
     */
    public ItemStack createItem(Material material, String name, List<String> lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();

        List<String> translatedLore = new ArrayList<>();
        for (String line : lore) {
            line = ChatColor.translateAlternateColorCodes('&', line);
            translatedLore.add(line);
        }

        meta.setCustomModelData(
                Killer.getPlugin(Killer.class)
                        .getConfig()
                        .getInt("modelData")
        );
        meta.setDisplayName(name);
        meta.setLore(translatedLore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The name parameter is the victim and goes only into the lore, while the display name is
     * always headName from the config. Example: a lore line "&cTarget: %victim%" for Steve becomes
     * "Target: Steve" in red.
     */
    public ItemStack createHeadItem(Material material, String name, String killerName, String salary, List<String> lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();

        List<String> translatedLore = new ArrayList<>();
        for (String line : lore) {
            line = ChatColor.translateAlternateColorCodes('&', line
                    .replace("%victim%", name)
                    .replace("%killer%",killerName)
                    .replace("%salary%",salary));
            translatedLore.add(line);
        }
        meta.setDisplayName(Killer
                .getPlugin(Killer.class)
                .getConfig()
                .getString("headName"));
        meta.setLore(translatedLore);
        item.setItemMeta(meta);
        return item;
    }
    /**
     * Does nothing when the player has no order.
     */
    public void removeFromInventory(String player){
        if (KillerCommand.killerList.containsKey(player)){
            // The map entry is removed here, before the head is searched for.
            KillerOrder order = KillerCommand.killerList.remove(player);
            // The head's lore is built again from the order, so only this order's head matches.
            List<String> lore = createHeadItem(Material.PLAYER_HEAD, player, order.getSenderName(),
                    String.valueOf(order.getReward()),
                    Killer.getPlugin(Killer.class).getConfig().getStringList("offerHead")).getItemMeta().getLore();
            ItemStack skullToRemove = null;
            // When several heads carry equal lore, the loop keeps the last one. Lore depends only
            // on victim, sender and reward, and the map holds one order per victim.
            for (ItemStack item : KillerCommand.killerInventory.getContents()) {
                if (item != null && item.getType() == Material.PLAYER_HEAD) {
                    ItemMeta meta = item.getItemMeta();
                    if (lore.equals(meta.getLore())) {
                        skullToRemove = item;
                    }
                }
            }
            if (skullToRemove != null) {
                int indexOfRemovedItem = -1;
                // Finds the slot holding the matched head, so the shift below can start at that
                // slot.
                for (int i = 0; i < KillerCommand.killerInventory.getSize(); i++) {
                    ItemStack item = KillerCommand.killerInventory.getItem(i);
                    if (item != null && item.equals(skullToRemove)) {
                        indexOfRemovedItem = i;
                        break;
                    }
                }
                if (indexOfRemovedItem != -1) {
                    // Inventory.remove clears every slot that holds an equal stack, not only the
                    // slot found above.
                    KillerCommand.killerInventory.remove(skullToRemove);
                    // Shift the following slots one step back to close the gap
                    for (int i = indexOfRemovedItem; i < KillerCommand.killerInventory.getSize() - 1; i++) {
                        // Example: with menu size 27 and heads in slots 9, 10 and 11, removing
                        // slot 10 moves 11 to 10, and each later slot moves down one until slot 25
                        // takes slot 26.
                        ItemStack nextItem = KillerCommand.killerInventory.getItem(i + 1);
                        KillerCommand.killerInventory.setItem(i, nextItem);
                    }
                    // The last slot has no following slot to copy from, so it is emptied; heads
                    // stay packed after slot 9, and findEmptySlot fills the next slot after them.
                    KillerCommand.killerInventory.setItem(KillerCommand.killerInventory.getSize() - 1, null);
                }
            }
        }
    }
}
