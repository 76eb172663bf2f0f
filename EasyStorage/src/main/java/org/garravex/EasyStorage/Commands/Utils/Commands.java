package org.garravex.EasyStorage.Commands.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Base for command groups. Subclasses fill cmds and return it from getCommands.
 */
public abstract class Commands{
	
	protected final List<Command> cmds = new ArrayList<Command>();
	
	public abstract List<Command> getCommands();
	
	/**
	 * Runs the first command that matches. Returns false when none does, so the server shows the
	 * usage line.
	 */
	public boolean dispatch(CommandSender sender, String label, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage("This command is for players only!");
			return true;
		}
		for(Command c : cmds)
			if(c.matches(label, args)){
				c.run(args, (Player) sender);
				return true;
			}
		return false;
	}
	
}
