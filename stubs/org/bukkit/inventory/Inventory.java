// Stand-in for a Bukkit inventory, which here is also the view a player has open.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    /**
     * No size check here, unlike Bukkit's createInventory, which refuses sizes that are not a
     * multiple of nine.
     */
    public Inventory(int size, String title) {
        slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(slots[i])) slots[i] = null;
        }
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + "\n");
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) text.append(i).append(": ").append(slots[i]).append('\n');
        }
        return text.toString();
    }
}
