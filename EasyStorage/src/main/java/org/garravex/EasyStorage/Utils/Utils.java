/*
 * Reflection helpers for server internals. getNMSClass reads the version segment from the running
 * server's package and builds the versioned class name; sendPacket uses it to find the Packet
 * type. It reaches the player's connection through getHandle and then the playerConnection field.
 */
package org.garravex.EasyStorage.Utils;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utils {

	/**
	 * True only when Integer.parseInt accepts the whole string, so "12" passes while "1.5" or a
	 * number beyond int range fails.
	 */
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * The server class net.minecraft.server.VERSION.name, VERSION read from the package of the
	 * server class, e.g. "v1_13_R2" from org.bukkit.craftbukkit.v1_13_R2.
	 */
	public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		return Class.forName("net.minecraft.server." + version + "." + name);
	}

	public static void sendPacket(Player player, Object packet) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, NoSuchFieldException, ClassNotFoundException {
		Object handle = player.getClass().getMethod("getHandle").invoke(player);
		Object connection = handle.getClass().getField("playerConnection").get(handle);
		connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
	}
}
