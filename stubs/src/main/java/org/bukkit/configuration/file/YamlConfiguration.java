// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Real YAML through SnakeYAML; an item stack is written as a map whose "==" key names it. */
public class YamlConfiguration extends ConfigurationSection {
	private static final String ITEM = "org.bukkit.inventory.ItemStack";
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	/** Empty when the file is missing or not YAML. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Object root = new Yaml().load(in);
			if (root instanceof Map) read((Map<?, ?>) root, config);
		} catch (IOException | RuntimeException e) {
			if (file.exists()) System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Parent folders are not created first, as they are in Bukkit's save, so a missing folder
		// makes this throw.
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(write(this), out);
		}
	}

	/**
	 * A default stays out of get until copyDefaults(true) copies it in, while in Bukkit get falls
	 * back to it at once.
	 */
	public void addDefault(String key, Object value) { defaults.put(key, value); }

	public YamlConfiguration options() { return this; }

	public YamlConfiguration copyDefaults(boolean copy) {
		// The copy happens once, so a default added later is never applied, while Bukkit's option
		// keeps later defaults in effect.
		if (copy) defaults.forEach(values::putIfAbsent);
		return this;
	}

	private static void read(Map<?, ?> map, ConfigurationSection section) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (!(e.getValue() instanceof Map)) section.set(key, e.getValue());
			else if (ITEM.equals(((Map<?, ?>) e.getValue()).get("=="))) section.set(key, item((Map<?, ?>) e.getValue()));
			else read((Map<?, ?>) e.getValue(), section.createSection(key));
		}
	}

	private static Map<String, Object> write(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			map.put(key, value instanceof ConfigurationSection ? write((ConfigurationSection) value)
					: value instanceof ItemStack ? item((ItemStack) value) : value);
		}
		return map;
	}

	private static Map<String, Object> item(ItemStack stack) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("==", ITEM);
		map.put("type", stack.getType().name());
		map.put("amount", stack.getAmount());
		if (stack.hasItemMeta()) {
			ItemMeta meta = stack.getItemMeta();
			if (meta.getDisplayName() != null) map.put("name", meta.getDisplayName());
			if (meta.getLore() != null) map.put("lore", meta.getLore());
			Map<String, Object> enchants = new LinkedHashMap<String, Object>();
			meta.getEnchants().forEach((e, level) -> enchants.put(e.name(), level));
			map.put("enchants", enchants);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private static ItemStack item(Map<?, ?> map) {
		ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
		if (map.containsKey("enchants")) {
			ItemMeta meta = stack.getItemMeta();
			meta.setDisplayName((String) map.get("name"));
			meta.setLore((List<String>) map.get("lore"));
			((Map<?, ?>) map.get("enchants")).forEach((e, level) -> meta.addEnchant(Enchantment.valueOf((String) e), (Integer) level, true));
			stack.setItemMeta(meta);
		}
		return stack;
	}
}
