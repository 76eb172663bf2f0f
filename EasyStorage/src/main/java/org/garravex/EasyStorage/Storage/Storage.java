/*
 * Keeps a paged item store in memory, one inventory per page numbered from 1, and saves it to a
 * YAML file with one section per page and one key per slot. The constructor builds empty pages and
 * then loads the file over them, while save rewrites the file from the current pages. openMenu
 * shows one page as a menu with next and previous buttons. On close it puts the shown inventory
 * back into the page map, so saves reflect what players left there. addItem fills pages in order
 * around the button slots, and chestPackage sends a chest animation packet built through
 * reflection.
 */
package org.garravex.EasyStorage.Storage;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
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

	/**
	 * Backing file: save deletes and recreates it, and load creates it when it is missing.
	 */
	private final File file;
	protected YamlConfiguration config;
	private final int height;
	/**
	 * Labels of the navigation buttons, which findMenuItem also uses to tell whether a page menu
	 * carries them.
	 */
	private static final String next = "Next";
	private static final String prev = "Previous";
	/**
	 * Maps page number to inventory, with keys counted from 1; addItem reads keys 1 through size,
	 * so numbering must stay contiguous.
	 */
	private HashMap<Integer, Inventory> storage = new HashMap<Integer, Inventory>();

	/**
	 * Creates size default pages titled " #1", " #2" and so on. load then replaces any page the
	 * file holds and adds saved pages beyond size, so a file with three pages reopens with three
	 * even when size is 1.
	 */
	@SuppressWarnings("deprecation")
	public Storage(int height, int size, File file) {
		this.file = file;
		this.height = height;
		for (int i = 0; i < size; i++) {
			storage.put(i + 1, Bukkit.createInventory(null, height * 9,
					" #" + (i + 1)));
		}
		load();
	}

	public void save() {
		try {
			// Starting from an empty file stops sections of pages no longer in the map from
			// surviving into the new save.
			this.file.delete();
			this.file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		config = YamlConfiguration.loadConfiguration(file);
		for (int id : storage.keySet()) {
			ConfigurationSection section = config.createSection(String.valueOf(id));
			Inventory inv = storage.get(id);
			for (int slot = 0; (slot < this.height * 9) && (slot < inv.getSize()); slot++) {
				section.set(String.valueOf(slot), inv.getItem(slot));
			}
		}
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public void load() {
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		config = YamlConfiguration.loadConfiguration(this.file);
		for (String key : config.getKeys(false)) {
			// Only top-level sections whose names parse as integers become pages, and other keys
			// are ignored.
			if (config.isConfigurationSection(key) && Utils.isInteger(key)) {
				int id = Integer.parseInt(key);
				// Loaded pages get no title, unlike the " #n" pages the constructor makes.
				Inventory inventory = Bukkit.createInventory(null, height * 9);
				for (int i = 0; i < height * 9; i++) {
					// Slots missing from the section, or holding something other than an item
					// stack, load as air so every slot is set.
					ItemStack stack = new ItemStack(Material.AIR);
					if (config.getConfigurationSection(key).isItemStack(String.valueOf(i))) {
						stack = config.getConfigurationSection(key).getItemStack(String.valueOf(i), stack);
					}
					inventory.setItem(i, stack);
				}
				storage.put(id, inventory);
			}
		}
	}

	/**
	 * Open a menu for the specified page
	 * 
	 * @param page
	 *            : which page should be opened?
	 * @param player
	 *            : which player should get the menu?
	 * @param block
	 *            : the block of the storage
	 */
	public void openMenu(final int page, final Player player, final Block block) {
		// Captured so the anonymous menu and button handlers can reach this storage's page map.
		final Storage owner = this;
		if (storage.containsKey(page)) {
			// The title is the page over the page count, for example "2/3".
			Menu menu = new Menu(height, page + "/" + storage.size()) {
				@Override
				public void onClose(MenuInventoryView view) {
					// Nav buttons are cleared before storing so they are not saved as items, once no
					// one else has the page open. With height 3 these are slots 26 and 18.
					if (findMenuItem(next) != null && !MenuManager.isShown(view.getTopInventory())) {
						view.getTopInventory().setItem((height * 9) - 1, null);
					}
					if (findMenuItem(prev) != null && !MenuManager.isShown(view.getTopInventory())) {
						view.getTopInventory().setItem((height * 9) - 9, null);
					}
					// Whatever the closing view holds becomes the page, so items moved in the menu
					// are what save later writes.
					owner.storage.put(page, view.getTopInventory());
					// When a block is given, the close sound and close animation run only once the
					// player has no other menus open.
					if(block != null && !MenuManager.hasOpenMenus(player)){
						player.playSound(player.getEyeLocation(), Sound.BLOCK_CHEST_CLOSE, 1.0f, 1.0f);
						Storage.chestPackage(block, player, 0);
					}
				}
			};
			for (int i = 0; i < (height * 9); i++) {
				ItemStack s = storage.get(page).getItem(i);
				if (s == null) {
					s = new ItemStack(Material.AIR);
				}
				// Null slots become air items, so every slot of the menu gets an item.
				menu.setItem(i, new MenuItem(s, true));
			}
			// Buttons point only to pages that exist, so page 1 has no previous button and the
			// last page has no next button; they overwrite the copied items in their slots.
			if (storage.containsKey(page + 1)) {
				MenuItem next = new MenuItem(Storage.next, Material.GREEN_WOOL);
				next.setButtonClickHandler(next.new ButtonClickHandler(menu) {

					@Override
					public void onClick(InventoryClickEvent event, Player p) {
						owner.openMenu(page + 1, p, block);
						p.playSound(p.getLocation(), myConfig.getClickSound(), 1.0f, 1.0f);
					}

				});
				menu.setItem((height * 9) - 1,next);
			}
			if(storage.containsKey(page-1)){
				MenuItem prev = new MenuItem(Storage.prev, Material.RED_WOOL);
				prev.setButtonClickHandler(prev.new ButtonClickHandler(menu) {

					@Override
					public void onClick(InventoryClickEvent event, Player p) {
						owner.openMenu(page-1, p, block);
						p.playSound(p.getLocation(), myConfig.getClickSound(), 1.0f, 1.0f);
					}

				});
				menu.setItem(((height * 9) - 9),prev);
			}
			// Everyone who has this page open shares one inventory, the stored page meanwhile.
			menu.setInventory(MenuManager.isShown(storage.get(page)) ? storage.get(page) : Bukkit.createInventory(null, height * 9, menu.getName()));
			MenuManager.openMenu(player, menu);
			// The page now refers to the menu's inventory, so later opens see that same live
			// inventory.
			storage.put(page, menu.getInventory());
		}
	}

	/**
	 * Drops the items of every page at the block.
	 */
	public void drop(Block block) {
		// Inventories are not cleared, so the items stay in the pages after they are dropped.
		for (Inventory inv : storage.values()) {
			for (ItemStack item : inv) {
				if (item != null) {
					block.getWorld().dropItemNaturally(block.getLocation(), item);
				}
			}
		}
	}

	/**
	 * Puts the item in the first usable free slot, scanning from page 1, and returns false when
	 * none is found. A page whose first free slot is the next-button slot is skipped unless it is
	 * the last page.
	 */
	public boolean addItem(ItemStack item) {
		for (int i = 1; i <= storage.size(); i++) {
			// firstEmpty gives -1 for a full page, and the range check below rejects it so the
			// search moves on.
			int slot = storage.get(i).firstEmpty();
			//Check if the item should go to the next page.
			if(slot == ((this.height * 9) - 1) && i < storage.size()){
				continue;
			}
			//Check if the item should go on a lower row
			if(slot == ((this.height * 9) - 9) && i != 1){
				// Example with height 3 on page 2 of 3: first free slot 18 is the previous-button
				// spot, so slots 19 to 25 are tried, and slot 26 only on the last page.
				for(int j=1;j < 9;j++){
					if((j < 8 || i == storage.size()) && storage.get(i).getItem(j+slot) == null){
						storage.get(i).setItem(j + slot, item);
						return true;
					}
				}
				continue;
			}
			if(slot >= 0 && slot < storage.get(i).getSize()){
				storage.get(i).setItem(slot, item);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sends a packet to open the proper animation
	 * 
	 * @param block
	 * @param player
	 * @param open
	 *            0 for close, 1 for open
	 */
	public static void chestPackage(Block block, Player player, int open) {
		// Resolves server classes by name at run time, and any reflection failure is printed and
		// the packet is not sent.
		try {
			Class<?> BlockPositionClass = Utils.getNMSClass("BlockPosition");
			Class<?> PacketPlayOutBlockActionClass = Utils.getNMSClass("PacketPlayOutBlockAction");
			Class<?> BlocksClass = Utils.getNMSClass("Blocks");
			Class<?> BlockClass = Utils.getNMSClass("Block");
			Field chestField = BlocksClass.getField("CHEST");
			Object chest_block = chestField.get(null);
			Constructor<?> bp_constr = BlockPositionClass.getConstructor(int.class, int.class, int.class);
			Constructor<?> p_constr = PacketPlayOutBlockActionClass.getConstructor(BlockPositionClass, BlockClass, int.class, int.class);
			Object blockPosition = bp_constr.newInstance(block.getLocation().getBlockX(), block.getLocation().getBlockY(), block.getLocation().getBlockZ());
			// The packet targets the chest block at the given coordinates, with a fixed first
			// value of 1 and open as the second.
			Object packet = p_constr.newInstance(blockPosition, chest_block, 1, open);
			Utils.sendPacket(player, packet);
		} catch (NoSuchMethodException | SecurityException | ClassNotFoundException | InstantiationException
				| IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
}
