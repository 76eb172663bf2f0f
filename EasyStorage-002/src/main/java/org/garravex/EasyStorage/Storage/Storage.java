/*
 * Keeps paged storage as numbered inventories of height rows of 9 slots, saved to one YAML file
 * with a section per page and a key per slot. The constructor makes empty pages, then load
 * replaces any page the file holds. openMenu shows a page as a Menu with Next and Previous buttons
 * and shares the page inventory among its viewers; closing stores the page and saves the whole
 * file.
 */
package org.garravex.EasyStorage.Storage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.Blocks;
import net.minecraft.server.v1_13_R2.PacketPlayOutBlockAction;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.garravex.EasyStorage.Menu.Menu;
import org.garravex.EasyStorage.Menu.MenuInventoryView;
import org.garravex.EasyStorage.Menu.MenuItem;
import org.garravex.EasyStorage.Menu.MenuManager;
import org.garravex.EasyStorage.Utils.Utils;
import org.garravex.EasyStorage.myConfig;

public abstract class Storage {

	private final File f;
	protected YamlConfiguration config;
	private final int height;
	private static final String next = "Next", prev = "Previous";
	/**
	 * Pages by number from 1; load also adds any further integer-keyed pages the file holds.
	 */
	private HashMap<Integer, Inventory> storage = new HashMap<Integer, Inventory>();
	
	
	public Storage(int height, int count, File f) {
		this.f = f;
		this.height = height;
		for(int i = 0;i < count;i++){
			storage.put(i+1, Bukkit.createInventory(null, height*9, " #" + (i+1)));	
		}
		//create Inventories for each Page -> View
		load();	
	}
	
	public void save() {
		try {
			// The file is rebuilt from scratch, so only the pages in memory end up in it; if
			// recreating it fails nothing is written.
			f.delete();
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}//Delete and create File
		config = YamlConfiguration.loadConfiguration(f); //Get Config
		for(int id:storage.keySet()){
			ConfigurationSection section = config.createSection(String.valueOf(id));
			Inventory inv = storage.get(id);
			// Empty slots are set to null, which leaves no key, and load reads a missing slot as
			// air.
			for(int a = 0;a < height*9 && a < inv.getSize();a++){
				section.set(String.valueOf(a), inv.getItem(a)); //Save all Slots
			}
		}
		try {
			config.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void load(){
		try {
			if(!f.exists())f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		config = YamlConfiguration.loadConfiguration(f);
		for(String s:config.getKeys(false)){
			if(!(config.isConfigurationSection(s) && Utils.isInteger(s)))continue;
			int id = Integer.parseInt(s);
			Inventory i = Bukkit.createInventory(null, height*9);
			for(int a = 0;a < height*9;a++){
				ItemStack stack = new ItemStack(Material.AIR);
				if(config.getConfigurationSection(s).isItemStack(String.valueOf(a)))stack = config.getConfigurationSection(s).getItemStack(String.valueOf(a), stack);
				i.setItem(a, stack);
			}
			storage.put(id, i);
		}
	}
	
	public void openMenu(final int page, final Player player, final Block b){
		final Storage owner = this;
		if(!storage.containsKey(page))return;
		Menu menu = new Menu(height, page + "/" + storage.size()){
			@Override
			public void onClose(MenuInventoryView invView) {
				// MenuManager.closing drops this view before onClose, so isShown means another
				// player still has the page open; otherwise the buttons are cleared so they are
				// not saved as stored items.
				if(findMenuItem(next) != null && !MenuManager.isShown(invView.getTopInventory()))invView.getTopInventory().setItem(height*9-1, null);
				if(findMenuItem(prev) != null && !MenuManager.isShown(invView.getTopInventory()))invView.getTopInventory().setItem(height*9-9, null);
				owner.storage.put(page, invView.getTopInventory());
				owner.save();
				// When a button opens another page, the new view is already registered, so
				// hasOpenMenus holds and no close sound or lid packet is sent.
				if(b != null && !MenuManager.hasOpenMenus(player)){
					//Storage close sound
					player.playSound(player.getEyeLocation(), Sound.BLOCK_CHEST_CLOSE, 1, 1);
					chestPackage(b, player, 0);
				}
			}
		};
		// Every slot becomes a movable item so players can take and place stored items; the
		// buttons below then overwrite their slots.
		for(int i = 0;i < height*9;i++){
			ItemStack s = storage.get(page).getItem(i);
			if(s == null)s = new ItemStack(Material.AIR);
			menu.setItem(i, new MenuItem(s, true));
		}
		
		if(storage.containsKey(page+1)){
			MenuItem next = new MenuItem(Storage.next, Material.GREEN_WOOL);
			next.setButtonClickHandler(next.new ButtonClickHandler(menu){
				@Override
				public void onClick(InventoryClickEvent e, Player player) {
					owner.openMenu(page+1, player, b);
					//Sound
					player.playSound(player.getLocation(), myConfig.getClickSound(), 1, 1);

				}
			});
			// Next sits in the last slot and Previous in the first slot of the bottom row; for
			// height 3 those are 26 and 18.
			menu.setItem(height*9-1, next);
		}
		
		if(storage.containsKey(page-1)){
			MenuItem prev = new MenuItem(Storage.prev, Material.RED_WOOL);
			prev.setButtonClickHandler(prev.new ButtonClickHandler(menu){
				@Override
				public void onClick(InventoryClickEvent e, Player player) {
					owner.openMenu(page-1, player, b);
					//Sound
					player.playSound(player.getLocation(), myConfig.getClickSound(), 1, 1);
				}
			});
			menu.setItem(height*9-9, prev);
		}
		
		
		//Everyone who has this page open shares one inventory, the stored page meanwhile
		menu.setInventory(MenuManager.isShown(storage.get(page)) ? storage.get(page) : Bukkit.createInventory(null, height*9, menu.getName()));
		MenuManager.openMenu(player, menu);
		// The page now points at the shown inventory, so the next player to open it finds it
		// through isShown.
		storage.put(page, menu.getInventory());
	}
	
	public void drop(Block b){
		for(Inventory i:storage.values())for(ItemStack stack:i)if(stack != null)b.getWorld().dropItemNaturally(b.getLocation(), stack);
	}
	
	public static void chestPackage(Block b, Player player, int open){		
		BlockPosition pos = new BlockPosition(b.getLocation().getBlockX(),b.getLocation().getBlockY(),b.getLocation().getBlockZ());
		// The packet goes to this player's connection only; callers pass 1 on opening and 0 after
		// the last menu closes.
		PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(pos, Blocks.CHEST, 1, open);
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
	}
}
