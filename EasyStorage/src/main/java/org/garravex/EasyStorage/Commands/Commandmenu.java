/*
 * Builds the list of "menu" subcommands, each a Command pairing the label, a permission node, an
 * action and the argument fields that select it. The actions call MenuManager to list, open,
 * leave, reload, hand out tools and edit menus, and report failures in chat or the server log.
 * getCommands appends every entry to the inherited cmds list and returns that same list.
 */
package org.garravex.EasyStorage.Commands;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.garravex.EasyStorage.Commands.Utils.Command;
import org.garravex.EasyStorage.Commands.Utils.CommandExecutable;
import org.garravex.EasyStorage.Commands.Utils.CommandField;
import org.garravex.EasyStorage.Commands.Utils.CommandField.FieldProperty;
import org.garravex.EasyStorage.Commands.Utils.Commands;
import org.garravex.EasyStorage.Menu.Menu;
import org.garravex.EasyStorage.Menu.MenuManager;
import org.garravex.EasyStorage.myPlugin;

public class Commandmenu extends Commands{

	@Override
	public List<Command> getCommands() {
		// Lists every menu MenuManager holds. Unlike the entries below, this one is built without
		// a field array.
		cmds.add(new Command(
			"menu",
			"minemenu.admin",
			new CommandExecutable() {
				
				@Override
				public void execute(String[] args, Player sender) {
					sender.sendMessage(ChatColor.GOLD + myPlugin.plugin.getDescription().getFullName() + ChatColor.GRAY + "> Loaded menus:");
					for(Menu m : MenuManager.getMenus())
						sender.sendMessage(ChatColor.GRAY + " - " + m.getName());
				}
			}
		));
		cmds.add(new Command(
				"menu",
				"minemenu.open",
				new CommandExecutable() {
					
					@Override
					public void execute(String[] args, Player sender) {
						// args[0] is the "open" identifier, so args[1] is the required menu name.
						// A false result means no menu by that name was opened; the player gets a
						// chat notice and the name is logged as a warning.
						if(!MenuManager.openMenu(sender, args[1]))
							{
							sender.sendMessage(ChatColor.GOLD + "Menu>" + ChatColor.RED + " Oops could not find this menu!");
							myPlugin.plugin.getLogger().warning(sender.getName()+" tried to access the menu: "+args[1]+". Did not find this menu!");
							}
					}
				},
				new CommandField[]{new CommandField("open", FieldProperty.IDENTIFIER),
				new CommandField("menu-name", FieldProperty.REQUIRED)}
			));
			cmds.add(new Command(
					"menu",
					"minemenu.exit",
					new CommandExecutable() {
				
				@Override
				public void execute(String[] args, Player sender) {
					MenuManager.exitMenu(sender);
				}
			}, new CommandField[]{new CommandField("exit", FieldProperty.IDENTIFIER)}
					));
			cmds.add(new Command(
					"menu",
					"minemenu.reload",
					new CommandExecutable() {
				
				@Override
				public void execute(String[] args, Player sender) {
					// Reloading runs the plugin's own shutdown step and then its startup step on
					// the same instance, in that order. The confirmation is sent only after both
					// return.
					myPlugin.plugin.onDisable();
					myPlugin.plugin.onEnable();
					sender.sendMessage(ChatColor.GOLD + myPlugin.plugin.getDescription().getFullName() + ChatColor.GRAY + "> reloaded!");
				}
			}, new CommandField[]{new CommandField("reload", FieldProperty.IDENTIFIER)}
					));
			cmds.add(new Command(
							"menu",
							"minemenu.tool",
							new CommandExecutable() {
						
						@Override
						public void execute(String[] args, Player sender) {
							String menu=null;
							// The menu name is optional here, so a bare "tool" passes null to
							// giveTool. A false result is reported as there being no menu tools.
							if(args.length>=2) menu=args[1];
							if(!MenuManager.giveTool(sender, true, menu)){
								sender.sendMessage(ChatColor.GOLD + "Menu>" + ChatColor.RED + " There aren't any menu tools.");
							} 
						}
					}, new CommandField[]{new CommandField("tool", FieldProperty.IDENTIFIER), new CommandField("menu-name", FieldProperty.OPTIONAL)}
							));
			cmds.add(new Command(
					"menu",
					"minemenu.edit",
					new CommandExecutable() {
				
				@Override
				public void execute(String[] args, Player sender) {
					String menu=null;
					if(args.length>=2) menu=args[1];
					// With a name, a false result means that menu was not found and the attempt is
					// logged. Without a name, the player is told to give one so the menu can be
					// edited without opening it.
					if(!MenuManager.edit(menu, sender)){
						if(menu!=null) {
							sender.sendMessage(ChatColor.GOLD + "Menu>" + ChatColor.RED + " Oops could not find this menu!");
							myPlugin.plugin.getLogger().warning(sender.getName()+" tried to access the menu: "+args[1]+". Did not find this menu!");
							}
						else sender.sendMessage(ChatColor.GOLD + "Menu>" + ChatColor.RED + "There is no menu to edit. Specify the menu-name to edit a menu without opening it.");
					}
					else{
						sender.sendMessage(ChatColor.GOLD + "Menu>" + ChatColor.GREEN + "Editing mode!");
					}
				}
			}, new CommandField[]{new CommandField("edit", FieldProperty.IDENTIFIER), new CommandField("menu-name", FieldProperty.OPTIONAL)}
					));
		
		return cmds;
	}

}
