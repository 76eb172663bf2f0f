// Stand-in for the Minecraft server's own classes, not the real thing: only what the plug-in calls.
package net.minecraft.server.v1_13_R2;

import java.io.PrintStream;

/** A sent packet is printed. */
public class PlayerConnection {
	private final PrintStream out;

	public PlayerConnection(PrintStream out) { this.out = out; }

	public void sendPacket(Packet packet) { out.println("packet: " + packet); }
}
