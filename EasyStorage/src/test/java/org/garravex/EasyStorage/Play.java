package org.garravex.EasyStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_13_R2.CraftServer;

/** The plug-in in the stand-in server, loaded from its classes as the server loads its jar. */
class Play {
	private final ByteArrayOutputStream seen = new ByteArrayOutputStream();
	final CraftServer server;

	Play(File dir, URL... classes) throws Exception {
		server = new CraftServer(dir, new PrintStream(seen, true, "UTF-8"),
				classes.length > 0 ? classes : new URL[] { new File("target/classes").toURI().toURL() });
	}

	/** Steve does these lines; returns all he has seen since the last call. */
	String run(String... lines) {
		for (String line : lines)
			server.line(line);
		String out = seen.toString(StandardCharsets.UTF_8);
		seen.reset();
		return out;
	}

	/** As op, crafts a storage chest of that many pages and places it at 1,64,1. */
	String placeStorage(int pages) {
		return run("op", "give CHEST " + pages, "click 1", "click 0", "hold", "place 1 64 1");
	}
}
