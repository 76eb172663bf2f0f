// Stand-in for the Minecraft server, not the real thing: it loads a plug-in jar as a server does, lets
// Steve join and plays him, or another player, by typed lines (the README lists them). Its package carries
// the server version that the plug-in reads.
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	private final PrintStream out;
	private final PluginManager pluginManager;
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Economy economy = new Economy();
	/** Block types by "x,y,z"; kept in world.yml. */
	public final Map<String, Material> blocks = new HashMap<String, Material>();
	private final Map<String, Inventory> chests = new HashMap<String, Inventory>();
	private final File world;
	private final JavaPlugin plugin;
	private final Map<String, CraftPlayer> players = new HashMap<String, CraftPlayer>();
	/** The player who does the lines. */
	private CraftPlayer player;
	/** The one world, where dropped items are printed. */
	public final World overworld;

	/**
	 * Loads the plug-in from its jars with a class loader of its own (its classes first, in the order
	 * given), its data folder plugins/NAME under the folder; enables it and lets Steve join.
	 */
	public CraftServer(File folder, PrintStream out, URL... jars) throws Exception {
		this.out = out;
		pluginManager = new PluginManager(out);
		Bukkit.setServer(this);
		servicesManager.register(Economy.class, economy);
		world = new File(folder, "world.yml");
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(world);
		for (String key : saved.getKeys(false))
			blocks.put(key, Material.valueOf(saved.getString(key)));
		// Classes load child-first, so a class in the given jars wins over the server's own, while
		// Bukkit's plug-in class loader asks its parent first.
		URLClassLoader loader = new URLClassLoader(jars, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					try {
						return c != null ? c : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		plugin = (JavaPlugin) loader.loadClass(description.main).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.name), out);
		out.println("Enabling " + description.getFullName());
		plugin.onEnable();
		overworld = new World(out);
		line("as Steve");
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public ServicesManager getServicesManager() { return servicesManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	/** Steve does what one line says; then the server ticks. */
	public void line(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			switch (a[0]) {
			case "as" -> player = players.computeIfAbsent(a[1], name -> {
				CraftPlayer joined = new CraftPlayer(name, out);
				out.println(name + " joined");
				pluginManager.callEvent(new PlayerJoinEvent(joined));
				return joined;
			});
			case "give" -> player.cursor = new ItemStack(Material.valueOf(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
			case "hold" -> {
				ItemStack held = player.getInventory().getItemInMainHand();
				player.getInventory().setItem(0, player.cursor);
				player.cursor = held;
			}
			case "click" -> click(Integer.parseInt(a[1]));
			case "close" -> player.closeInventory();
			case "place" -> place(block(a));
			case "use" -> use(a.length > 1 ? block(a) : null);
			case "break" -> breakBlock(block(a));
			case "hopper" -> hopper(block(a), Material.valueOf(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 1);
			case "money" -> {
				if (a.length > 1) economy.setBalance(player, Double.parseDouble(a[1]));
				out.println("money: " + economy.getBalance(player));
			}
			case "op" -> player.op = true;
			case "perm" -> player.permissions.add(a[1]);
			case "show" -> out.println("cursor: " + player.cursor + "\nhand: " + player.getInventory().getItemInMainHand()
					+ "\nview: " + player.getOpenInventory().getTopInventory() + "\ngrid: " + player.crafting);
			default -> {
				if (a[0].startsWith("/")) command(a[0].substring(1), Arrays.copyOfRange(a, 1, a.length));
				else out.println("unknown line: " + line);
			}
			}
		} catch (RuntimeException e) {
			out.println("bad line: " + e);
		}
		// Time moves one tick per typed line, not twenty ticks a second as on a running server.
		scheduler.tick();
	}

	/** The players close what they have open and quit, the plug-in is disabled and the world saved. */
	public void stop() throws IOException {
		for (CraftPlayer p : players.values()) {
			p.closeInventory();
			pluginManager.callEvent(new PlayerQuitEvent(p));
		}
		plugin.onDisable();
		YamlConfiguration saved = new YamlConfiguration();
		blocks.forEach((key, type) -> saved.set(key, type.name()));
		saved.save(world);
	}

	private Block block(String[] a) { return new Block(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }

	private Inventory chest(Block b) {
		return chests.computeIfAbsent(b.toString(), k -> new Inventory(InventoryType.CHEST, 27, "Chest", b.getLocation()));
	}

	private void command(String label, String[] args) {
		Map<?, ?> known = plugin.getDescription().commands;
		if (known == null || !(known.get(label) instanceof Map)) {
			out.println("Unknown command");
			return;
		}
		Command command = new Command(label, String.valueOf(((Map<?, ?>) known.get(label)).get("usage")).replace("<command>", label));
		if (!plugin.onCommand(player, command, label, args)) player.sendMessage(command.usage);
	}

	private void click(int slot) {
		InventoryView view = player.getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(view, player, slot);
		pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		ItemStack taken = view.getTopInventory().getItem(slot);
		// A click only swaps cursor and slot, with none of the game's merging of like items into
		// one stack.
		view.getTopInventory().setItem(slot, player.cursor);
		player.cursor = taken;
	}

	private void place(Block b) {
		ItemStack hand = player.getInventory().getItemInMainHand();
		Material before = b.getType();
		// Any held material becomes the block, even items such as PAPER that the game cannot
		// place.
		blocks.put(b.toString(), hand.getType());
		BlockPlaceEvent event = new BlockPlaceEvent(b, hand);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			blocks.put(b.toString(), before);
			return;
		}
		chests.remove(b.toString());
		hand.setAmount(hand.getAmount() - 1);
		if (hand.getAmount() == 0) player.getInventory().setItem(0, null);
		out.println("block " + b + ": " + b.getType());
	}

	private void use(Block b) {
		PlayerInteractEvent event = new PlayerInteractEvent(player, b == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, b);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && b != null && b.getType() == Material.CHEST) player.openInventory(player.view(chest(b)));
	}

	private void breakBlock(Block b) {
		BlockBreakEvent event = new BlockBreakEvent(b);
		pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		blocks.remove(b.toString());
		// A broken chest's contents vanish with it, while in the game breaking a chest drops what
		// it holds.
		chests.remove(b.toString());
		out.println("block " + b + ": AIR");
	}

	/** A hopper holding amount of the material pushes one into the chest at b. */
	private void hopper(Block b, Material material, int amount) {
		Inventory hopper = new Inventory(InventoryType.HOPPER, 5, "hopper", null);
		hopper.setItem(0, new ItemStack(material, amount));
		InventoryMoveItemEvent event = new InventoryMoveItemEvent(hopper, new ItemStack(material), chest(b));
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			hopper.getItem(0).setAmount(amount - 1);
			if (amount == 1) hopper.setItem(0, null);
			chest(b).addItem(event.getItem());
		}
		scheduler.tick();
		out.println(hopper + "\n" + chest(b));
	}

	public static void main(String[] args) throws Exception {
		URL[] jars = new URL[args.length];
		for (int i = 0; i < args.length; i++)
			jars[i] = new File(args[i]).toURI().toURL();
		CraftServer server = new CraftServer(new File("."), System.out, jars);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			if (!line.isBlank()) server.line(line);
		server.stop();
	}
}
