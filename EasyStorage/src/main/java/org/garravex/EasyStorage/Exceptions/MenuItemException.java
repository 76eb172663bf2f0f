/*
 * Static helpers that turn problems in a menu item file into warning lines on the plugin logger,
 * each with the file path and the rejected value.
 */
package org.garravex.EasyStorage.Exceptions;

import org.garravex.EasyStorage.myPlugin;

/**
 * Nothing here is thrown. Each method only logs a warning that names the file.
 */
public class MenuItemException {
	
	/**
	 * The menu height is printed beside the position so the log shows the range the position was
	 * checked against.
	 */
	public static void posSlotMismatch(String filePath, String pos, int height){
		myPlugin.plugin.getLogger().warning(filePath+" contains an invalid item position: "+pos+" (height = "+height+")");
	}
	
	public static void invalidMaterial(String filePath, String material){
		myPlugin.plugin.getLogger().warning(filePath+" contains an invalid item material: "+material);
	}

	public static void invalidTool(String filePath) {
		myPlugin.plugin.getLogger().warning(filePath+" has an invalid tool material.");
		
	}

	/**
	 * The enchantment text is quoted so blank or space-padded names stay visible in the log.
	 */
	public static void enchantmentException(String filePath, String item, String enchantment) {
		myPlugin.plugin.getLogger().warning(filePath+" has an invalid enchantment: \""+enchantment+"\" in item: "+item);
	}
	
}
