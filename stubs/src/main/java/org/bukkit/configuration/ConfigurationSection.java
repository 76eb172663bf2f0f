// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** Keys are plain names (no dotted paths); a value is a section, an item stack, a list or a scalar. */
public class ConfigurationSection {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/**
	 * The deep flag is ignored, so only top-level keys come back; Bukkit with true also lists
	 * every nested dotted path.
	 */
	public Set<String> getKeys(boolean deep) { return values.keySet(); }

	public void set(String key, Object value) {
		if (value == null) values.remove(key);
		else values.put(key, value);
	}

	public Object get(String key) { return values.get(key); }

	public ConfigurationSection createSection(String key) {
		ConfigurationSection section = new ConfigurationSection();
		values.put(key, section);
		return section;
	}

	public boolean isConfigurationSection(String key) { return values.get(key) instanceof ConfigurationSection; }

	public ConfigurationSection getConfigurationSection(String key) {
		return isConfigurationSection(key) ? (ConfigurationSection) values.get(key) : null;
	}

	public String getString(String key) { return getString(key, null); }

	public String getString(String key, String def) { return values.containsKey(key) ? String.valueOf(values.get(key)) : def; }

	public int getInt(String key, int def) { return values.get(key) instanceof Number ? ((Number) values.get(key)).intValue() : def; }

	public List<String> getStringList(String key) {
		List<String> list = new ArrayList<String>();
		if (values.get(key) instanceof List)
			for (Object o : (List<?>) values.get(key)) list.add(String.valueOf(o));
		return list;
	}

	public boolean isItemStack(String key) { return values.get(key) instanceof ItemStack; }

	public ItemStack getItemStack(String key, ItemStack def) { return isItemStack(key) ? (ItemStack) values.get(key) : def; }
}
