package org.garravex.EasyStorage.Exceptions;

import org.garravex.EasyStorage.myPlugin;

/**
 * Nothing here is thrown. Each method only logs a warning that names the file.
 */
public class MenuItemException {
	
	public static void posSlotMismatch(String filePath, String pos, int heigth){
		myPlugin.plugin.getLogger().warning(filePath+" contains an invalid item position: "+pos+" (height = "+heigth+")");
	}
	
	public static void invalidMaterial(String filePath, String material){
		myPlugin.plugin.getLogger().warning(filePath+" contains an invalid item material: "+material);
	}

	public static void invalidTool(String filePath) {
		myPlugin.plugin.getLogger().warning(filePath+" has an invalid tool material.");
		
	}

	public static void enchantmentException(String filePath, String item, String string) {
		myPlugin.plugin.getLogger().warning(filePath+" has an invalid enchantment: \""+string+"\" in item: "+item);
	}
	
}
