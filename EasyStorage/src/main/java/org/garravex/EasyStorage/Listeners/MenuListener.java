/*
 * Forwarding runs at HIGH priority, and each handler filters first. Join and quit are forwarded
 * unchanged. Closes are forwarded only for player viewers of a MenuInventoryView, clicks only for
 * a MenuInventoryView, and tool use only for right-clicks in air or on a block.
 */
package org.garravex.EasyStorage.Listeners;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.garravex.EasyStorage.Menu.MenuInventoryView;
import org.garravex.EasyStorage.Menu.MenuManager;

/**
 * Passes player join and quit, tool right-clicks, menu clicks and menu closes on to MenuManager.
 */
public class MenuListener implements Listener{
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent event){
		MenuManager.playerJoined(event.getPlayer());
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerLeave(PlayerQuitEvent event){
		MenuManager.quit(event.getPlayer());
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerInteractEvent(PlayerInteractEvent event){
		// Left clicks and physical actions are ignored.
		if(!event.getAction().equals(Action.RIGHT_CLICK_AIR) && !event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) return;
		Player p = event.getPlayer();
		if(p==null) return;
		ItemStack tool = p.getInventory().getItemInMainHand();
		if(tool==null) return;
		if(tool.getType().equals(Material.AIR)) return;
		if(!tool.hasItemMeta()) return;
		// Only the display name and material of a non-air main-hand item with item meta are passed
		// on, so tools are told apart by those two alone.
		MenuManager.toolUsed(p,tool.getItemMeta().getDisplayName(),tool.getType());
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onInventoryClose(InventoryCloseEvent event) {
		if(!(event.getPlayer() instanceof Player)) return;
		// Ordinary inventories pass straight through; only plugin menu views reach MenuManager.
		if(!(event.getView() instanceof MenuInventoryView)) return;
		MenuManager.closing((MenuInventoryView) event.getView());
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onInventoryClick(InventoryClickEvent event) {
		if(!(event.getView() instanceof MenuInventoryView)) return;
		MenuManager.click(event);
	}
	
}
