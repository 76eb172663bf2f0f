package org.garravex.EasyStorage.Menu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.garravex.EasyStorage.Exceptions.MenuItemException;
import org.garravex.EasyStorage.Utils.Enchantments;
import org.garravex.EasyStorage.Utils.Utils;
import org.garravex.EasyStorage.myPlugin;

/**
 * Keeps the menus of the files in menus/ under the data folder (the name of a menu is its file's name
 * without ".yml"), the menu views that players have open and the menus they edit.
 */
public class MenuManager {

	private static final List<Menu> menus = new ArrayList<Menu>();
	private static final List<MenuInventoryView> views = new ArrayList<MenuInventoryView>();
	private static final HashMap<Player, Menu> editing = new HashMap<Player, Menu>();

	private static File folder() {
		return new File(myPlugin.plugin.getDataFolder(), "menus");
	}

	/**
	 * Loads every menu file again. The folder is made when missing.
	 */
	public static void load() {
		menus.clear();
		folder().mkdirs();
		File[] files = folder().listFiles();
		Arrays.sort(files);
		for (File f : files) {
			if (!f.getName().endsWith(".yml")) continue;
			YamlConfiguration config = YamlConfiguration.loadConfiguration(f);
			Menu menu = new Menu(config.getInt("height", 3), f.getName().substring(0, f.getName().length() - 4));
			ConfigurationSection tool = config.getConfigurationSection("tool");
			if (tool != null) {
				Material material = Material.getMaterial(tool.getString("material", ""));
				if (material == null) MenuItemException.invalidTool(f.getPath());
				else menu.tool = new MenuItem(tool.getString("name"), material).getItem();
			}
			ConfigurationSection items = config.getConfigurationSection("items");
			if (items != null)
				for (String key : items.getKeys(false))
					loadItem(f.getPath(), key, items.getConfigurationSection(key), menu);
			menus.add(menu);
		}
	}

	/**
	 * An item reads position "row,column" (from 1), material, name, lore and enchantments. A bad
	 * position or material is logged and the item skipped.
	 */
	private static void loadItem(String file, String key, ConfigurationSection s, Menu menu) {
		String pos = s.getString("position", "");
		String[] rc = pos.split(",");
		int slot = -1;
		if (rc.length == 2 && Utils.isInteger(rc[0]) && Utils.isInteger(rc[1])) {
			int row = Integer.parseInt(rc[0]), column = Integer.parseInt(rc[1]);
			if (row >= 1 && row <= menu.getHeight() && column >= 1 && column <= 9) slot = (row - 1) * 9 + column - 1;
		}
		if (slot < 0) {
			MenuItemException.posSlotMismatch(file, pos, menu.getHeight());
			return;
		}
		Material material = Material.getMaterial(s.getString("material", ""));
		if (material == null) {
			MenuItemException.invalidMaterial(file, s.getString("material"));
			return;
		}
		ItemStack stack = new ItemStack(material);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(s.getString("name"));
		meta.setLore(s.getStringList("lore"));
		for (Map.Entry<Enchantment, Integer> e : Enchantments.validate(file, key, s.getStringList("enchantments")).entrySet())
			meta.addEnchant(e.getKey(), e.getValue(), true);
		stack.setItemMeta(meta);
		menu.setItem(slot, new MenuItem(stack, false));
	}

	/**
	 * The menu takes the items as they lie in the inventory and writes them back to its file.
	 */
	private static void save(Menu menu, Inventory inventory) {
		File f = new File(folder(), menu.getName() + ".yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(f);
		ConfigurationSection items = config.createSection("items");
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack stack = inventory.getItem(i);
			menu.setItem(i, (stack == null) ? null : new MenuItem(stack, false));
			if (stack == null) continue;
			ItemMeta meta = stack.getItemMeta();
			List<String> enchantments = new ArrayList<String>();
			for (Map.Entry<Enchantment, Integer> e : meta.getEnchants().entrySet())
				enchantments.add(e.getKey().getName() + "#" + e.getValue());
			ConfigurationSection item = items.createSection("slot" + (i + 1));
			item.set("position", (i / 9 + 1) + "," + (i % 9 + 1));
			item.set("material", stack.getType().name());
			item.set("name", meta.getDisplayName());
			item.set("lore", meta.getLore());
			item.set("enchantments", enchantments);
		}
		try {
			config.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static List<Menu> getMenus() {
		return menus;
	}

	private static Menu getMenu(String name) {
		for (Menu m : menus)
			if (m.getName().equals(name)) return m;
		return null;
	}

	/**
	 * The new view counts as the player's before it opens, so the menu that closes for it still sees
	 * a menu open.
	 */
	public static void openMenu(Player player, Menu menu) {
		Inventory inventory = (menu.getInventory() != null) ? menu.getInventory() : Bukkit.createInventory(null, menu.getHeight() * 9, menu.getName());
		for (int i = 0; i < menu.getHeight() * 9; i++)
			if (menu.getItem(i) != null) inventory.setItem(i, menu.getItem(i).getItem());
		MenuInventoryView view = new MenuInventoryView(player, menu, inventory);
		views.add(view);
		player.openInventory(view);
	}

	/**
	 * False when no menu has that name.
	 */
	public static boolean openMenu(Player player, String name) {
		Menu menu = getMenu(name);
		if (menu == null) return false;
		openMenu(player, menu);
		return true;
	}

	/**
	 * Whether an open menu view shows that inventory.
	 */
	public static boolean isShown(Inventory inventory) {
		for (MenuInventoryView v : views)
			if (v.getTopInventory() == inventory) return true;
		return false;
	}

	public static boolean hasOpenMenus(Player player) {
		for (MenuInventoryView v : views)
			if (v.getPlayer() == player) return true;
		return false;
	}

	public static void exitMenu(Player player) {
		if (hasOpenMenus(player)) player.closeInventory();
	}

	/**
	 * Drops the view, writes an edited menu to its file, then tells the menu.
	 */
	public static void closing(MenuInventoryView view) {
		views.remove(view);
		if (editing.get(view.getPlayer()) == view.getMenu()) {
			editing.remove(view.getPlayer());
			save(view.getMenu(), view.getTopInventory());
		}
		view.getMenu().onClose(view);
	}

	public static void quit(Player player) {
		views.removeIf(v -> v.getPlayer() == player);
		editing.remove(player);
	}

	/**
	 * Gives the tool of the named menu, or of every menu when name is null; unless always, a tool the
	 * player carries is skipped. False when there was none to give.
	 */
	public static boolean giveTool(Player player, boolean always, String name) {
		boolean given = false;
		for (Menu m : menus)
			if (m.tool != null && (name == null || m.getName().equals(name)) && (always || !carries(player, m.tool))) {
				player.getInventory().addItem(m.tool.clone());
				given = true;
			}
		return given;
	}

	private static boolean carries(Player player, ItemStack tool) {
		for (ItemStack i : player.getInventory())
			if (tool.isSimilar(i)) return true;
		return false;
	}

	public static void playerJoined(Player player) {
		giveTool(player, false, null);
	}

	/**
	 * Opens the menu whose tool has that name and material.
	 */
	public static void toolUsed(Player player, String name, Material material) {
		for (Menu m : menus)
			if (m.tool != null && m.tool.getType() == material && Objects.equals(m.tool.getItemMeta().getDisplayName(), name)) {
				openMenu(player, m);
				return;
			}
	}

	/**
	 * With a name, opens that menu for editing; without, the menu the player has open becomes
	 * editable. False when there is no such menu.
	 */
	public static boolean edit(String name, Player player) {
		Menu menu = null;
		if (name != null) {
			menu = getMenu(name);
			if (menu != null) openMenu(player, menu);
		} else
			for (MenuInventoryView v : views)
				if (v.getPlayer() == player && menus.contains(v.getMenu())) menu = v.getMenu();
		if (menu == null) return false;
		editing.put(player, menu);
		return true;
	}

	/**
	 * A click in a menu's own slots: a button runs its handler, a movable item may be taken, and any
	 * other slot is locked unless the player edits this menu.
	 */
	public static void click(InventoryClickEvent event) {
		MenuInventoryView view = (MenuInventoryView) event.getView();
		if (event.getRawSlot() < 0 || event.getRawSlot() >= view.getTopInventory().getSize()) return;
		MenuItem item = view.getMenu().getItem(event.getRawSlot());
		if (item != null && item.getButtonClickHandler() != null) {
			event.setCancelled(true);
			item.getButtonClickHandler().onClick(event, view.getPlayer());
		} else if ((item == null || !item.isMovable()) && editing.get(view.getPlayer()) != view.getMenu())
			event.setCancelled(true);
	}
}
