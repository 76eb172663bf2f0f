package org.garravex.EasyStorage.Commands.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for command groups. Subclasses fill cmds and return it from getCommands.
 */
public abstract class Commands{
	
	protected final List<Command> cmds = new ArrayList<Command>();
	
	public abstract List<Command> getCommands();
	
}
