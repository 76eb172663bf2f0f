package org.garravex.EasyStorage.Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.garravex.EasyStorage.myPlugin;

public class ChestStorage extends Storage{

	public static final String chest_name = "EasyStorage";
	public static final String chest_size = "Size";
	public static final int chest_default_height = 3;
	
	
	
	public ChestStorage(Block b, int height, int size) {
		super(height, size, new File(getFileName(b)));
	}
	
	
	public static void delete(Block b){
		File f = new File(getFileName(b));
		if(f.exists())f.delete();
	}
	
	public static ItemStack getChestStorage(int i){
		ItemStack stack = new ItemStack(Material.CHEST);
		ItemMeta meta = Bukkit.getItemFactory().getItemMeta(Material.CHEST);
		meta.setDisplayName(chest_name);
		List<String> lore = new ArrayList<String>();
		lore.add(chest_size + ": " + i);
		meta.setLore(lore);
		stack.setItemMeta(meta);
		return stack;
	}
	
	public static boolean isStorage(Block chest){
		File f = new File(getFileName(chest));
		return f.exists();
	}
	
	public static void placeChestStorage(Block chest, int size){
		ChestStorage cs = new ChestStorage(chest, chest_default_height, size);
		cs.save();
	}
	
	public static String getFileName(Block chest){
		return myPlugin.plugin.getDataFolder()+"/chests/"+chest.getX()+","+chest.getY()+","+chest.getZ()+".yml";
	}
}
