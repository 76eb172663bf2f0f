// Stand-in for the Minecraft server's own classes, not the real thing: only what the plug-in calls.
package net.minecraft.server.v1_13_R2;

public class BlockPosition {
	private final int x, y, z;

	public BlockPosition(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

	@Override
	public String toString() { return x + "," + y + "," + z; }
}
