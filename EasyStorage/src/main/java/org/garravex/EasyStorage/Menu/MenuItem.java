/*
 * Wraps an item stack placed in a menu slot with a movable flag and an optional click handler that
 * MenuManager.click runs.
 */
package org.garravex.EasyStorage.Menu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuItem {

	private final ItemStack item;
	private final boolean movable;
	private ButtonClickHandler handler;

	/**
	 * @param movable
	 *            whether a player may take or swap the item, as on a storage page
	 */
	public MenuItem(ItemStack item, boolean movable) {
		this.item = item;
		this.movable = movable;
	}

	/**
	 * An item of that material, named so.
	 */
	public MenuItem(String name, Material material) {
		// Named items start unmovable, so clicks on them are cancelled unless the player edits
		// that menu.
		this(new ItemStack(material), false);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
	}

	public ItemStack getItem() {
		return item;
	}

	public boolean isMovable() {
		return movable;
	}

	public ButtonClickHandler getButtonClickHandler() {
		return handler;
	}

	public void setButtonClickHandler(ButtonClickHandler handler) {
		this.handler = handler;
	}

	/**
	 * An inner class, created as item.new ButtonClickHandler(menu), so each handler is bound to an
	 * item and also keeps the menu.
	 */
	public abstract class ButtonClickHandler {

		protected final Menu menu;

		public ButtonClickHandler(Menu menu) {
			this.menu = menu;
		}

		public abstract void onClick(InventoryClickEvent event, Player player);
	}
}
