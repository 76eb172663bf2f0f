// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

/**
 * Unlike Bukkit's ItemMeta, which is an interface, this stub is a plain class that plug-in code
 * can build with new.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new EnumMap<Enchantment, Integer>(Enchantment.class);

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String name) { displayName = name; }

	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }

	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }

	public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<Enchantment, Integer>(enchants); }

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Stores any level, ignoring ignoreLevelRestriction, and gives false when replacing an
		// enchantment; Bukkit caps the level unless told not to and gives true whenever the meta
		// changed.
		return enchants.put(enchantment, level) == null;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.enchants.putAll(enchants);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta && Objects.equals(((ItemMeta) o).displayName, displayName)
				&& Objects.equals(((ItemMeta) o).lore, lore) && ((ItemMeta) o).enchants.equals(enchants);
	}

	@Override
	public int hashCode() { return Objects.hash(displayName, lore, enchants); }

	@Override
	public String toString() { return "'" + displayName + "'" + (lore == null ? "" : " " + lore) + (enchants.isEmpty() ? "" : " " + enchants); }
}
