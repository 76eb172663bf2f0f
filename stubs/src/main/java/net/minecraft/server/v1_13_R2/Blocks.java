// Stand-in for the Minecraft server's own classes, not the real thing: only what the plug-in calls.
package net.minecraft.server.v1_13_R2;

public class Blocks {
	public static final Block CHEST = new Block("CHEST");
}
