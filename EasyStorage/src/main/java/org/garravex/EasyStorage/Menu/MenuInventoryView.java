/*
 * Ties one player's open view to its menu and the inventory shown on top, which MenuManager
 * compares by identity to find shared pages.
 */
package org.garravex.EasyStorage.Menu;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * The view of one menu that one player has open.
 */
public class MenuInventoryView extends InventoryView {

	private final Player player;
	private final Menu menu;
	private final Inventory top;

	public MenuInventoryView(Player player, Menu menu, Inventory top) {
		this.player = player;
		this.menu = menu;
		this.top = top;
	}

	@Override
	public Inventory getTopInventory() {
		return top;
	}

	@Override
	public Player getPlayer() {
		return player;
	}

	public Menu getMenu() {
		return menu;
	}
}
