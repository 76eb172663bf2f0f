/*
 * Pairs a label, a permission and an ordered list of fields with the code it runs; matches decides
 * whether typed words select this command and run guards the call.
 */
package org.garravex.EasyStorage.Commands.Utils;

import org.bukkit.entity.Player;
import org.garravex.EasyStorage.Commands.Utils.CommandField.FieldProperty;

public class Command{
	
	private final String label;
	private final String permission;
	private final CommandExecutable executable;
	private final CommandField[] fields;
	
	public Command(String label, String permission, CommandExecutable executable){
		// With no fields only the bare label, with no arguments, matches.
		this(label, permission, executable, new CommandField[0]);
	}
	
	public Command(String label, String permission, CommandExecutable executable, CommandField[] fields){
		this.label=label;
		this.permission=permission;
		this.executable=executable;
		this.fields=fields;
	}
	
	/**
	 * Same label, no more arguments than fields, and each IDENTIFIER field in its place.
	 */
	public boolean matches(String label, String[] args){
		// Example: fields [IDENTIFIER reload, OPTIONAL name] match "reload" and "reload x", but
		// not an empty argument list or "reload x y".
		if(!this.label.equalsIgnoreCase(label) || args.length>fields.length) return false;
		for(int i=0;i<fields.length;i++)
			if(fields[i].getProperty()==FieldProperty.IDENTIFIER && (i>=args.length || !fields[i].getName().equalsIgnoreCase(args[i]))) return false;
		return true;
	}
	
	/**
	 * Checks the permission and the REQUIRED fields, then executes.
	 */
	public void run(String[] args, Player p){
		if(!p.hasPermission(permission)){
			Msg.noPermission(p);
			return;
		}
		// Positions below args.length count as given, so only REQUIRED fields past the typed words
		// fail, and the first one is reported.
		for(int i=args.length;i<fields.length;i++)
			if(fields[i].getProperty()==FieldProperty.REQUIRED){
				Msg.commandUsageError(fields[i], p);
				return;
			}
		executable.execute(args, p);
	}
	
}
