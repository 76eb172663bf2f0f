// Stand-in for the server's player class, not the real thing: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.io.PrintStream;

import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.PlayerConnection;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	public CraftPlayer(String name, PrintStream out) { super(name, out); }

	public EntityPlayer getHandle() { return new EntityPlayer(new PlayerConnection(out)); }
}
