// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/** Empty slots hold null. In a CRAFTING inventory slot 0 is the result, emptied when the grid changes. */
public class Inventory implements Iterable<ItemStack> {
	private final InventoryType type;
	private final ItemStack[] items;
	private final String title;
	private final Location location;

	public Inventory(InventoryType type, int size, String title, Location location) {
		this.type = type; this.items = new ItemStack[size]; this.title = title; this.location = location;
	}

	public ItemStack getItem(int slot) { return items[slot]; }

	public void setItem(int slot, ItemStack item) {
		items[slot] = (item == null || item.getType() == Material.AIR) ? null : item;
		if (type == InventoryType.CRAFTING && slot > 0) items[0] = null;
	}

	public void addItem(ItemStack item) {
		int slot = firstEmpty();
		if (slot >= 0) items[slot] = item;
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++)
			if (item.isSimilar(items[i]) && items[i].getAmount() == item.getAmount()) items[i] = null;
	}

	public int firstEmpty() { return Arrays.asList(items).indexOf(null); }

	public int getSize() { return items.length; }

	public InventoryType getType() { return type; }

	public Location getLocation() { return location; }

	@Override
	public Iterator<ItemStack> iterator() { return Arrays.asList(items).iterator(); }

	/** The title and the slots that are not empty. */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(title);
		for (int i = 0; i < items.length; i++)
			if (items[i] != null) s.append("\n  ").append(i).append(": ").append(items[i]);
		return s.toString();
	}
}
