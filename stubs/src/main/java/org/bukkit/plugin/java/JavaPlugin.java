// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.PrintStream;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private final Logger logger = Logger.getAnonymousLogger();

	/** Called by the server that loads the plug-in, before onEnable. */
	public void init(Server server, PluginDescriptionFile description, File dataFolder, PrintStream out) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			// Prints only the raw message, dropping any attached throwable and leaving {0}
			// parameters unfilled, where Bukkit's logging prints both.
			public void publish(LogRecord r) { out.println("[" + description.name + "] " + r.getLevel() + ": " + r.getMessage()); }

			public void flush() {}

			public void close() {}
		});
	}

	public Server getServer() { return server; }

	public PluginDescriptionFile getDescription() { return description; }

	public File getDataFolder() { return dataFolder; }

	public Logger getLogger() { return logger; }

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
