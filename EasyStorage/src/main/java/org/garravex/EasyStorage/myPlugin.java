/*
 * Plug-in entry point. onEnable first publishes the instance through the static plugin field,
 * which ChestStorage.getFileName reads for the data folder. It then makes the chests folder, loads
 * config and menus, looks up an economy and registers both listeners. onDisable writes every
 * cached storage to disk, and commands go to a Commandmenu built on first use.
 */
package org.garravex.EasyStorage;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.garravex.EasyStorage.Commands.Commandmenu;
import org.garravex.EasyStorage.Listeners.ChestListener;
import org.garravex.EasyStorage.Listeners.MenuListener;
import org.garravex.EasyStorage.Menu.MenuManager;
import org.garravex.EasyStorage.Storage.ChestStorage;

public class myPlugin extends JavaPlugin {

	public static myPlugin plugin;
	/**
	 * Vault's economy, or null when the server offers none.
	 */
	public static Economy economy;
	private Commandmenu commands;

	@Override
	public void onEnable() {
		plugin = this;
		// The folder must exist before any storage file is made, since File.createNewFile throws
		// when the parent folder is missing.
		new File(getDataFolder(), "chests").mkdirs();
		myConfig.init();
		MenuManager.load();
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		economy = (rsp == null) ? null : rsp.getProvider();
		getServer().getPluginManager().registerEvents(new ChestListener(), this);
		getServer().getPluginManager().registerEvents(new MenuListener(), this);
	}

	@Override
	public void onDisable() {
		// Pages closed since the last save are only in memory until here.
		ChestStorage.saveAll();
		HandlerList.unregisterAll(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Built lazily on the first command; getCommands runs once after construction, before any
		// dispatch.
		if (commands == null) {
			commands = new Commandmenu();
			commands.getCommands();
		}
		return commands.dispatch(sender, command.getName(), args);
	}
}
