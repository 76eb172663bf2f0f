/*
 * Sends red error messages to a player for bad command input or a missing permission. Every
 * message goes through sendMessageTo, which logs a warning, naming the key when one is given,
 * instead of sending null or empty text.
 */
package org.garravex.EasyStorage.Commands.Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.garravex.EasyStorage.myPlugin;

public class Msg{
	
	/**
	 * Returns false when nothing was sent. The callers ignore the result.
	 */
	private static boolean sendMessageTo(Player to, String msg, String key){
		if(msg==null || msg.length()==0){
			String k=(key==null)?"":" (key = "+key+")";
			myPlugin.plugin.getLogger().warning("Message error! Look over your messages file!"+k);
			return false;
		}
		to.sendMessage(msg);
		return true;
	}
	
	public static void commandUsageError(CommandField field, Player p){
		String type="";
		// The checks run from most specific down, so a type such as "positive integer" is caught
		// by "positive" before the "integer" test. With field name "amount", the player reads
		// "amount has to be a positive integer!".
		if(field.getType().contains("positive")){
			type+="positive integer";
		} else
		if(field.getType().contains("not-negative")){
			type+="not-negative integer";
		} else
		if(field.getType().contains("integer")){
			type+="integer";
		}
		String message=field.getName()+" has to be a "+type+"!";
		sendMessageTo(p,ChatColor.RED+message,null);
	}
	
	public static void commandOptionError(CommandField field, Player p){
		sendMessageTo(p,ChatColor.RED+field.getName()+" has to be on of these options: "+field.getType(),null);
	}
	
	public static void noPermission(Player p){
		sendMessageTo(p,ChatColor.RED+"You do not have the permission to do this!",null);
	}
	
}
