package org.garravex.EasyStorage.Menu;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A chest menu of height rows of 9 slots, each slot holding a MenuItem or nothing.
 */
public class Menu {

	private final int height;
	private final String name;
	private final MenuItem[] items;
	/**
	 * The item that opens this menu when used, or null.
	 */
	ItemStack tool;
	/**
	 * The inventory that its views show, or null for a new one each time it opens.
	 */
	private Inventory inventory;

	public Menu(int height, String name) {
		this.height = height;
		this.name = name;
		this.items = new MenuItem[height * 9];
	}

	public String getName() {
		return name;
	}

	public int getHeight() {
		return height;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setInventory(Inventory inventory) {
		this.inventory = inventory;
	}

	public MenuItem getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, MenuItem item) {
		items[slot] = item;
	}

	/**
	 * The item with that display name, or null.
	 */
	public MenuItem findMenuItem(String name) {
		for (MenuItem i : items)
			if (i != null && i.getItem().hasItemMeta() && name.equals(i.getItem().getItemMeta().getDisplayName()))
				return i;
		return null;
	}

	/**
	 * Called when a view of this menu has closed.
	 */
	public void onClose(MenuInventoryView view) {
	}
}
