// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The player of the stand-in server: what he sees is printed. */
public class Player extends HumanEntity {
	private final String name;
	protected final PrintStream out;
	public boolean op;
	public final Set<String> permissions = new HashSet<String>();
	public ItemStack cursor;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Inventory crafting = new Inventory(InventoryType.CRAFTING, 5, "Crafting", null);
	private InventoryView view;

	public Player(String name, PrintStream out) { this.name = name; this.out = out; }

	public void sendMessage(String message) { out.println("chat: " + message); }

	public String getName() { return name; }

	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }

	public boolean isOp() { return op; }

	public void playSound(Location location, Sound sound, float volume, float pitch) { out.println("sound: " + sound); }

	/**
	 * The position is always 0,64,0, with the eyes one block higher, whatever the player did; a
	 * real player reports where he stands.
	 */
	public Location getLocation() { return new Location(0, 64, 0); }

	public Location getEyeLocation() { return new Location(0, 65, 0); }

	/**
	 * Nothing happens here, while on a server this resends the inventory to the client.
	 */
	public void updateInventory() {}

	public PlayerInventory getInventory() { return inventory; }

	/** The open view; his crafting grid (slot 0 the result, 1-4 the grid) when none is open. */
	public InventoryView getOpenInventory() { return view != null ? view : view(crafting); }

	public InventoryView view(Inventory top) {
		return new InventoryView() {
			public Inventory getTopInventory() { return top; }

			public HumanEntity getPlayer() { return Player.this; }
		};
	}

	public void openInventory(InventoryView open) {
		closeInventory();
		view = open;
		out.println("view: " + open.getTopInventory());
	}

	public void closeInventory() {
		if (view == null) return;
		InventoryView closed = view;
		view = null;
		out.println("view closed");
		Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
	}
}
