/*
 * Turns chests into EasyStorage chests and back. Right-clicking a storage chest opens page 1 of
 * its storage menu instead, breaking any chest deletes storage data at that block, and placing a
 * chest item named and sized as a storage item registers a new storage. In the player's crafting
 * grid, clicks preview a storage chest sized by the grid's chests, and taking the result charges
 * the player when an economy is loaded.
 */
package org.garravex.EasyStorage.Listeners;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.garravex.EasyStorage.Storage.ChestStorage;
import org.garravex.EasyStorage.Utils.Utils;
import org.garravex.EasyStorage.myConfig;
import org.garravex.EasyStorage.myPlugin;

public class ChestListener implements Listener{

	@EventHandler(priority = EventPriority.NORMAL)
	public void onChestOpen(PlayerInteractEvent e){
		if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK))return;
		Block b = e.getClickedBlock();
		if(b == null || !b.getType().equals(Material.CHEST))return;
		if(!ChestStorage.isStorage(b))return;
		// Cancelled so the vanilla chest inventory stays shut; the packet sent here with 1 pairs
		// with the 0 sent when the storage menu closes.
		e.setCancelled(true);
		ChestStorage cs = ChestStorage.get(b);
		cs.openMenu(1, e.getPlayer(), b);
		e.getPlayer().playSound(b.getLocation(), Sound.BLOCK_CHEST_OPEN, 1, 1);
		ChestStorage.chestPackage(b, e.getPlayer(), 1);
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void onChestDestroy(BlockBreakEvent e){
		// MONITOR runs after every other priority, so a break cancelled by then keeps its storage
		// data.
		if(e.getBlock().getType().equals(Material.CHEST) && !e.isCancelled()){
			ChestStorage.delete(e.getBlock());
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onChestPlace(BlockPlaceEvent e){
		ItemStack stack = e.getItemInHand();
		if(stack == null || !stack.getType().equals(Material.CHEST) || e.isCancelled() || !stack.hasItemMeta() || !stack.getItemMeta().getDisplayName().equals(ChestStorage.chest_name))return;
		List<String> lore = stack.getItemMeta().getLore();
		if(lore == null)return;
		for(String s:lore){
			if(!s.startsWith(ChestStorage.chest_size))continue;
			// Only the first lore line starting with the size prefix counts, since the loop
			// returns after it; its second space-separated word is the size.
			String l = s.split(" ")[1];
			if(!Utils.isInteger(l))return;
			int size = Integer.parseInt(l);
			// Above the cap the chest stays a plain chest.
			if(size > maxChestStorageSize())return;
			ChestStorage.placeChestStorage(e.getBlock(), size);
			return;
		}
	}
	
	private static int maxChestStorageSize(){
		// The player crafting inventory has 5 slots, the result plus a 2x2 grid, so the cap is (5
		// - 1) * 64 = 256, a full grid of chest stacks.
		return (InventoryType.CRAFTING.getDefaultSize() - 1) * Material.CHEST.getMaxStackSize();
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onCraft(InventoryClickEvent e){
		HumanEntity he =  e.getWhoClicked();
		if(he == null || !(he instanceof Player) || e.getClickedInventory() == null || !e.getClickedInventory().getType().equals(InventoryType.CRAFTING))return;
		Player player = (Player) he;
		if(!player.hasPermission("easystorage.chest") && !player.isOp())return;
		final Inventory craft = e.getClickedInventory();
		// Any click outside the result slot only refreshes the preview, one tick later so the grid
		// already shows the click's change.
		if(e.getSlot() != 0){
			Bukkit.getScheduler().scheduleSyncDelayedTask(myPlugin.plugin, new Runnable() {
				
				@Override
				public void run() {
					int i = 0;
					for(int a = 1;a < craft.getSize();a++){
						if(craft.getItem(a) != null && craft.getItem(a).getType().equals(Material.CHEST)){
							i += craft.getItem(a).getAmount();
						}
					}
					if(i == 0)return;
					craft.setItem(0, ChestStorage.getChestStorage(i));
					player.updateInventory();
				}
			});
			return;
		}
		int i = 0;
		for(int a = 1;a < craft.getSize();a++){
			if(craft.getItem(a) != null && craft.getItem(a).getType().equals(Material.CHEST)){
				i += craft.getItem(a).getAmount();
			}
		}
		if(i == 0)return;
		final int total = i;
		// Example: 3 chests at a configured cost of 2 charge 6; with only 5 money the player is
		// told and the click is cancelled.
		int costs = total * myConfig.getCosts();
		if(myPlugin.economy != null){
			if(myPlugin.economy.has(player, costs))myPlugin.economy.withdrawPlayer(player, costs);
			else{
				player.sendMessage(ChatColor.RED + "You need " + costs + " money to craft that!");
				e.setCancelled(true);
				return;
			}
		}
		for(int a = 1;a < craft.getSize();a++){
			if(craft.getItem(a) != null && craft.getItem(a).getType().equals(Material.CHEST)){
				craft.setItem(a, null);
			}
		}
		Bukkit.getScheduler().scheduleSyncDelayedTask(myPlugin.plugin, new Runnable() {
			
			@Override
			public void run() {
				// The storage chest goes to the cursor on the next tick, after this click has been
				// processed.
				e.setCursor(ChestStorage.getChestStorage(total));
			}
		});
	}
}
