/*
 * Turns a menu item's configured enchantment list into a map from Bukkit enchantments to levels.
 * validate walks the entries in turn. For each one, translate maps the name part from a friendly
 * alias onto a Bukkit enchantment name, Enchantment.getByName resolves that name, and the parsed
 * level is stored. The file and item arguments are used only when an unresolved name is handed to
 * the error report, so they locate the bad entry.
 */
package org.garravex.EasyStorage.Utils;

import java.util.HashMap;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.garravex.EasyStorage.Exceptions.MenuItemException;

public class Enchantments {
	/**
	 * Entries read "name#level", e.g. "sharpness#5" gives DAMAGE_ALL at 5. Unknown names are
	 * reported through MenuItemException and skipped. The level is 1 when absent or not an
	 * integer. A repeated enchantment keeps the last level.
	 */
	public static HashMap<Enchantment, Integer> validate(String file, String item, List<String> list){
		HashMap<Enchantment, Integer> enc = new HashMap<Enchantment, Integer>();
		for(String s : list){
			// Only the first two parts are read, so "power#3#x" yields level 3. An entry without
			// "#" gives a one-element array and so keeps the default level.
			String[] split = s.split("#");
			Enchantment e = Enchantment.getByName(translate(split[0]));
			if(e == null){
				MenuItemException.enchantmentException(file, item, split[0]);
				continue;
			}
			int level = 1;
			if(split.length > 1){
				if(Utils.isInteger(split[1])){
					level = Integer.parseInt(split[1]);
				}
			}
			// HashMap keeps no insertion order, so the returned map does not follow the order of
			// the list.
			enc.put(e, level);
		}
		return enc;
	}
	
	/**
	 * Matching is case-insensitive. Unmatched names come back upper-cased, so Bukkit names such as
	 * "damage_all" still resolve.
	 */
	private static String translate(String name){
		// Lowercasing first lets every alias below be written in lower case only, so "Sharpness"
		// and "SHARPNESS" both reach DAMAGE_ALL.
		String s = name.toLowerCase();
		if(s.equals("alldamage") || s.equals("alldmg") || s.equals("sharpness")){
			return "DAMAGE_ALL";
		}
		else if(s.equals("arthropodsdamage") || s.equals("ardmg") || s.equals("baneofarthropods")){
			return "DAMAGE_ARTHROPODS";
		}
		else if(s.equals("undeaddamage") || s.equals("smite")){
			return "DAMAGE_UNDEAD";
		}
		else if(s.equals("digspeed") || s.equals("efficiency")){
			return "DIG_SPEED";
		}
		else if(s.equals("durability") || s.equals("unbreaking")){
			return "DURABILITY";
		}
		else if(s.equals("fireaspect") || s.equals("fire")){
			return "FIRE_ASPECT";
		}
		else if(s.equals("blockslootbonus") || s.equals("fortune")){
			return "LOOT_BONUS_BLOCKS";
		}
		else if(s.equals("mobslootbonus") || s.equals("mobloot") || s.equals("looting")){
			return "LOOT_BONUS_MOBS";
		}
		else if(s.equals("oxygen") || s.equals("respiration")){
			return "OXYGEN";
		}
		else if(s.equals("protection") || s.equals("prot")){
			return "PROTECTION_ENVIRONMENTAL";
		}
		else if(s.equals("explosionsprotection") || s.equals("blastprotection")){
			return "PROTECTION_EXPLOSIONS";
		}
		else if(s.equals("fallprotection") || s.equals("featherfall") || s.equals("featherfalling")){
			return "PROTECTION_FALL";
		}
		else if(s.equals("fireprotection") || s.equals("fireprot")){
			return "PROTECTION_FIRE";
		}
		else if(s.equals("silktouch")){
			return "SILK_TOUCH";
		}
		else if(s.equals("waterworker") || s.equals("aquaaffinity")){
			return "WATER_WORKER";
		}
		else if(s.equals("firearrow") || s.equals("flame")){
			return "ARROW_FIRE";
		}
		else if(s.equals("arrowdamage") || s.equals("power")){
			return "ARROW_DAMAGE";
		}
		else if(s.equals("arrowknockback") || s.equals("arrowkb") || s.equals("punch")){
			return "ARROW_KNOCKBACK";
		}
		else if(s.equals("infinitearrows") || s.equals("infinity")){
			return "ARROW_INFINITE";
		}
		// Fallback for names without an alias: "thorns" becomes "THORNS" and is looked up as is.
		// If Bukkit knows no such name, validate gets null and skips the entry.
		return s.toUpperCase();
	}
}
