/*
 * Turns marked chests into storage. Right-clicking a registered storage chest opens its menu
 * instead of the chest itself. Breaking a chest drops its storage record, and placing a chest item
 * that carries the storage name and a size lore line registers a storage of that size. In the
 * player's crafting grid, the chests placed are summed, capped by the configured maximum and shown
 * as a storage item in the result slot; taking that item charges the configured cost per chest.
 * Hoppers pushing into a storage chest feed the storage instead of the chest inventory. Several
 * steps are deferred one tick with the scheduler so they run after the server finishes handling
 * the event.
 */
package org.garravex.EasyStorage.Listeners;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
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
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.garravex.EasyStorage.Storage.ChestStorage;
import org.garravex.EasyStorage.Utils.Utils;
import org.garravex.EasyStorage.myConfig;
import org.garravex.EasyStorage.myPlugin;

public class ChestListener implements Listener {
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.NORMAL)
	public void onChestOpen(PlayerInteractEvent event){
		if(!(event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) return;
		Block b = event.getClickedBlock();
		if(b == null) return;
		if(!(b.getType().equals(Material.CHEST))) return;
		if(!ChestStorage.isStorage(b)) return;
		// Cancelling stops the vanilla chest window, and page 1 of the storage menu opens in its
		// place.
		event.setCancelled(true);
		ChestStorage cs = ChestStorage.get(b);
		cs.openMenu(1, event.getPlayer(), b);
		event.getPlayer().playSound(b.getLocation(), Sound.BLOCK_CHEST_OPEN, 1f, 1f);
		ChestStorage.chestPackage(b, event.getPlayer(), 1);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onChestDestroy(BlockBreakEvent event){
		if(!(event.getBlock().getType().equals(Material.CHEST))) return;
		// At MONITOR priority with the cancel check, the record is deleted only when the break
		// really goes ahead after every other listener.
		if(event.isCancelled()) return;
		ChestStorage.delete(event.getBlock());
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onChestPlace(BlockPlaceEvent event){
		ItemStack item = event.getItemInHand();
		if(item == null) return;
		if(!item.getType().equals(Material.CHEST)) return;
		if(event.isCancelled()) return;
		if(!item.hasItemMeta()) return;
		if(!item.getItemMeta().getDisplayName().equals(ChestStorage.chest_name)) return;
		List<String> lore = item.getItemMeta().getLore();
		if(lore == null) return;
		// only the first "Size" line counts
		for(String l : lore)
			if(l.startsWith(ChestStorage.chest_size)){
				// The size is the word after the first space in the first line that starts with
				// the size prefix. A non-integer word means nothing is registered, and later size
				// lines are not tried.
				String s = l.split(" ")[1];
				if(Utils.isInteger(s)){
					ChestStorage.placeChestStorage(event.getBlock(), Integer.parseInt(s));
				}
				break;
			}
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onCraft(InventoryClickEvent event){
		// A max-size of 0 or below means no cap.
		final int max = (myConfig.getMaxSize()>0) ? myConfig.getMaxSize() : Integer.MAX_VALUE;
		HumanEntity clicker = event.getWhoClicked();
		if(clicker == null) return;
		if(!(clicker instanceof Player)) return;
		if(event.getClickedInventory() == null) return;
		if(!(event.getClickedInventory().getType().equals(InventoryType.CRAFTING))) return;
		Player player = (Player) clicker;
		if(!player.hasPermission("easystorage.chest") && !player.isOp()) return;
		Inventory crafting = event.getClickedInventory();
		int amount = 0;
		// Slot 0 is the result slot of the crafting grid; slots 1 and up are the inputs.
		if(event.getSlot() == 0){
			for(int i = 1; i < crafting.getSize(); i++){
				if(crafting.getItem(i) == null) continue;
				if(!(crafting.getItem(i).getType().equals(Material.CHEST))) continue;
				amount += crafting.getItem(i).getAmount();
			}
			// With no chests in the grid the click is left alone, as recipe does.
			if(amount==0) return;
			// For example, with 5 chests in the grid and a max of 3, craftAmount is 3 and the
			// charge is 3 times the configured cost.
			final int craftAmount = (amount>max) ? max : amount;
			boolean good=false;
			int costs = craftAmount*myConfig.getCosts();
			// With no economy hooked, good stays false, so the click is cancelled and no storage
			// item reaches the cursor.
			if(myPlugin.economy!=null){
			if(myPlugin.economy.has(player, costs)){
				myPlugin.economy.withdrawPlayer(player, costs);
				good=true;
				int removed=0;
			for(int i = 1; i < crafting.getSize(); i++){
				if(crafting.getItem(i) == null) continue;
				if(!(crafting.getItem(i).getType().equals(Material.CHEST))) continue;
				int chests = crafting.getItem(i).getAmount();
				// This takes chests slot by slot until craftAmount is reached. With slots holding
				// 2 and 3 chests and a craftAmount of 3, the first slot is emptied and the second
				// is left with 2.
				while(removed<craftAmount && chests>0) {
					removed++; chests--;
				}
				if(chests<=0) crafting.setItem(i, null);
				else crafting.getItem(i).setAmount(chests);
			}
			} else
				player.sendMessage(ChatColor.RED+"You need "+costs+" money to craft that!");
			}
			// The click is cancelled so the vanilla result cannot be picked up. The storage item
			// is put on the cursor one tick later, and only if the payment succeeded.
			event.setCancelled(true);
			final boolean good2=good;
			Bukkit.getScheduler().scheduleSyncDelayedTask(myPlugin.plugin, new Runnable() {
				@Override
				public void run() {
					if(good2)
						event.setCursor(ChestStorage.getChestStorage(craftAmount));
				}});
			player.updateInventory();
			// recipe then refills the result slot from whatever chests are still in the grid.
			recipe(crafting, player, max);
		} else
			recipe(crafting, player, max);
	}
	
	
	/**
	 * One tick later, this recounts the chests in the input slots and puts a storage item sized to
	 * the smaller of that count and max into slot 0. With no chests, slot 0 is left as it is.
	 */
	public void recipe(Inventory crafting, Player player, int max){
		Bukkit.getScheduler().scheduleSyncDelayedTask(myPlugin.plugin, new Runnable() {
			@Override
			public void run() {
				int amount = 0;
				for(int i = 1; i < crafting.getSize(); i++){
					if(crafting.getItem(i) == null) continue;
					if(!(crafting.getItem(i).getType().equals(Material.CHEST))) continue;
					amount += crafting.getItem(i).getAmount();
				}
				if(amount==0) return;
				crafting.setItem(0, ChestStorage.getChestStorage((amount>max) ? max : amount));
				player.updateInventory();
			}});
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onHopperEvent(InventoryMoveItemEvent event){
		if(event.getDestination() == null) return;
		if(!(event.getDestination().getType().equals(InventoryType.CHEST))) return;
		if(!(ChestStorage.isStorage(event.getDestination().getLocation().getBlock()))) return;
		ChestStorage cs = ChestStorage.get(event.getDestination().getLocation().getBlock());
		// Both branches cancel the move, so the item never enters the chest's own inventory. When
		// the storage accepts the item, one matching item is taken from the first similar stack in
		// the source on the next tick.
		if(cs.addItem(event.getItem())){
			Bukkit.getScheduler().scheduleSyncDelayedTask(myPlugin.plugin, new Runnable() {
				@Override
				public void run() {
					for(ItemStack i : event.getInitiator()){
						if(i == null) continue;
						if(!i.isSimilar(event.getItem())) continue;
						if(i.getAmount()==1)
							event.getInitiator().remove(i);
						else
							i.setAmount(i.getAmount()-1);
						break;
					}
				}});
			event.setCancelled(true);
		} else
			event.setCancelled(true);
		
	}
	
}
