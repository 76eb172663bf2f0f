/*
 * Returns null for any player and shows nothing.
 */
package org.garravex.EasyStorage.Utils;

import org.bukkit.entity.Player;

public class SignInput {
	public static String[] openSign(Player player){
		return null;
	}
}
