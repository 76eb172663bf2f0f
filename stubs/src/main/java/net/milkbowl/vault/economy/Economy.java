// Stand-in for Vault's economy, not the real thing: one balance per player.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(Player player) { return balances.getOrDefault(player.getName(), 0.0); }

	public void setBalance(Player player, double amount) { balances.put(player.getName(), amount); }

	public boolean has(Player player, double amount) { return getBalance(player) >= amount; }

	/**
	 * Returns nothing, unlike Vault's withdrawPlayer, which returns an EconomyResponse.
	 */
	public void withdrawPlayer(Player player, double amount) { setBalance(player, getBalance(player) - amount); }
}
