// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }

	public Material getType() { return type; }

	public int getAmount() { return amount; }

	public void setAmount(int amount) { this.amount = amount; }

	public boolean hasItemMeta() { return meta != null; }

	/** A copy: changes count once set back. */
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/** Same type and meta; the amount may differ. */
	public boolean isSimilar(ItemStack other) { return other != null && other.type == type && Objects.equals(meta, other.meta); }

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() { return type + " x" + amount + (meta == null ? "" : " " + meta); }
}
