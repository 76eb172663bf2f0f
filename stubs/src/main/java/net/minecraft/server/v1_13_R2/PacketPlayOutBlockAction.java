// Stand-in for the Minecraft server's own classes, not the real thing: only what the plug-in calls.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutBlockAction implements Packet {
	private final String text;

	public PacketPlayOutBlockAction(BlockPosition position, Block block, int action, int parameter) {
		text = "block action at " + position + " " + block + " " + action + " " + parameter;
	}

	@Override
	public String toString() { return text; }
}
