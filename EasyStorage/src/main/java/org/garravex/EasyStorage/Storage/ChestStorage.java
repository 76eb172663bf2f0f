package org.garravex.EasyStorage.Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.garravex.EasyStorage.myPlugin;

/**
 * Caches storages by their file path, so all static lookups go through getFileName.
 */
public class ChestStorage extends Storage {
	
	/**
	 * EasyStorage chest name
	 */
	public static final String chest_name = "EasyStorage";
	/**
	 * How many pages does the chest have?
	 */
	public static final String chest_size = "Size";
	/**
	 * How high are the default storage chests?
	 */
	public static final int chest_default_height = 3;
	/**
	 * Save the storages in a cache
	 */
	private static final HashMap<String, ChestStorage> map = new HashMap<String, ChestStorage>();
	
	public ChestStorage(Block b, int height, int pages){
		super(height, pages, new File(getFileName(b)));
	}
	
	/**
	 * Deletes a ChestStorage
	 * @param block The block of the storage
	 */
	public static void delete(Block block) {
		// Its items drop where it stood before its file goes.
		ChestStorage cs = get(block);
		if(cs != null){
			cs.drop(block);
		}
		File file = new File(getFileName(block));
		if(file.exists()){
			file.delete();
		}
		// Drops the cached copy too, so a later get cannot return a storage whose file was
		// removed.
		map.remove(getFileName(block));
	}
	
	public static ItemStack getChestStorage(int pages) {
		ItemStack chest = new ItemStack(Material.CHEST);
		ItemMeta meta = Bukkit.getItemFactory().getItemMeta(Material.CHEST);
		meta.setDisplayName(chest_name);
		List<String> lore = new ArrayList<String>();
		// Lore line reads "Size: 3" for pages = 3.
		lore.add(chest_size + ": " + pages);
		meta.setLore(lore);
		chest.setItemMeta(meta);
		return chest;
	}

	public static boolean isStorage(Block block) {
		File file = new File(getFileName(block));
		return file.exists();
	}

	public static void placeChestStorage(Block block, int pages) {
		ChestStorage cs = new ChestStorage(block, chest_default_height, pages);
		// Saved before caching so the file exists and isStorage reports true for this block.
		cs.save();
		map.put(getFileName(block), cs);
	}
	
	/**
	 * Gets the filename to save the ChestStorage to
	 * @param b The block where the Storage is located
	 * @return returns the filename
	 */
	public static String getFileName(Block b) {
		// This path is also the cache key. Example: a block at 10, 64, -3 gives
		// "chests/10,64,-3.yml" under the data folder.
		return myPlugin.plugin.getDataFolder() + "/chests/" + b.getX() + "," + b.getY() + "," + b.getZ() + ".yml";
	}
	
	/**
	 * Get a ChestStorage from a block
	 * @param block The block to load the ChestStorage from
	 * @return Returns the ChestStorage or null if the block isn't a ChestStorage
	 */
	public static ChestStorage get(Block block){
		if(block == null){
			return null;
		}
		String id = getFileName(block);
		// A cached storage wins; otherwise only an existing file marks the block as a storage.
		if(map.containsKey(id)){
			return map.get(id);
		}else{
			if(isStorage(block)){
				// One page is only the starting point: load() adds every numbered page found in
				// the file.
				map.put(id, new ChestStorage(block, chest_default_height, 1));
				return map.get(id);
			}else{
				return null;
			}
		}
	}
	
	public static void saveAll(){
		for(String id : map.keySet()){
			map.get(id).save();
		}
	}
}
