// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, DAMAGE_ARTHROPODS, DAMAGE_UNDEAD, DIG_SPEED, DURABILITY, FIRE_ASPECT, LOOT_BONUS_BLOCKS,
	LOOT_BONUS_MOBS, OXYGEN, PROTECTION_ENVIRONMENTAL, PROTECTION_EXPLOSIONS, PROTECTION_FALL, PROTECTION_FIRE,
	SILK_TOUCH, WATER_WORKER, ARROW_FIRE, ARROW_DAMAGE, ARROW_KNOCKBACK, ARROW_INFINITE;

	public String getName() { return name(); }

	/** The enchantment of that name, or null. */
	public static Enchantment getByName(String name) {
		for (Enchantment e : values())
			if (e.name().equals(name)) return e;
		return null;
	}
}
