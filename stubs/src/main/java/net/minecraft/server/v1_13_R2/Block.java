// Stand-in for the Minecraft server's own classes, not the real thing: only what the plug-in calls.
package net.minecraft.server.v1_13_R2;

public class Block {
	private final String name;

	public Block(String name) { this.name = name; }

	@Override
	public String toString() { return name; }
}
