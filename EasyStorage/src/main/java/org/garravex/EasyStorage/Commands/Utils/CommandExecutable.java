/*
 * Callback that a Command runs with the raw argument array and the issuing player.
 */
package org.garravex.EasyStorage.Commands.Utils;

import org.bukkit.entity.Player;

public interface CommandExecutable{
	
	public void execute(String[] args, Player sender);
	
}
