// Stand-in for the Bukkit API, not the real thing: only what the plug-in calls.
package org.bukkit;

public enum Sound {
	BLOCK_WOODEN_BUTTON_CLICK_ON, BLOCK_STONE_BUTTON_CLICK_ON, UI_BUTTON_CLICK, BLOCK_CHEST_OPEN, BLOCK_CHEST_CLOSE
}
