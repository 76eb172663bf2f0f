/*
 * Plays scripted server sessions through Play against a temporary data folder and checks the
 * printed output and the storage files left behind.
 */
package org.garravex.EasyStorage;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The second part's classes first, then the first part's, as in the second jar. */
class SecondPartTest {
	@TempDir
	File dir;

	private Play start() throws Exception {
		// Classes come from target/classes first, then from wherever myConfig was loaded.
		return new Play(dir, new File("target/classes").toURI().toURL(), myConfig.class.getProtectionDomain().getCodeSource().getLocation());
	}

	@Test
	void craftChargesAfterTheCheck() throws Exception {
		Play p = start();
		Files.writeString(new File(dir, "plugins/EasyStorage/config.yml").toPath(), "costs: 2\n");
		// 3 chests at cost 2 need 6 money, one more than the player has.
		String out = p.run("op", "/menu reload", "money 5", "give CHEST 3", "click 1", "click 0", "show");
		assertTrue(out.contains("You need 6 money to craft that!\ncursor: null"), out);
		// The refused click keeps the grid and the size-3 preview in slot 0.
		assertTrue(out.contains("grid: Crafting\n  0: CHEST x1 'EasyStorage' [Size: 3]\n  1: CHEST x3\n"), out);
		out = p.run("money 6", "click 0", "show", "money");
		// With exactly 6 money the craft goes through and leaves 0.0.
		assertTrue(out.endsWith("cursor: CHEST x1 'EasyStorage' [Size: 3]\nhand: null\nview: Crafting\ngrid: Crafting\nmoney: 0.0\n"), out);
		// an empty grid leaves the result slot alone
		assertFalse(p.run("click 0", "show").contains("Size: 0"));
	}

	@Test
	void placeCapsTheSize() throws Exception {
		Play p = start();
		p.placeStorage(256);
		assertTrue(new File(dir, "plugins/EasyStorage/chests/1,64,1.yml").exists());
		// 257 chests exceed the 256 cap, so placing the resulting chest writes no file.
		p.run("give CHEST 257", "click 1", "click 0", "hold", "place 2 64 1");
		assertFalse(new File(dir, "plugins/EasyStorage/chests/2,64,1.yml").exists());
	}

	@Test
	void aPageIsSavedAsItCloses() throws Exception {
		Play p = start();
		p.placeStorage(2);
		// 26 and 18 are the Next and Previous slots of a three-row page; going back closes the
		// second page, which saves it before any final close.
		p.run("use 1 64 1", "click 26", "give DIAMOND 5", "click 3", "click 18");
		assertTrue(Files.readString(new File(dir, "plugins/EasyStorage/chests/1,64,1.yml").toPath()).contains("type: DIAMOND"));
		String out = p.run("close");
		// The last menu closing plays the close sound and sends the lid packet with 0.
		assertTrue(out.endsWith("sound: BLOCK_CHEST_CLOSE\npacket: block action at 1,64,1 CHEST 1 0\n"), out);
		p.server.stop();
		Play q = start();
		assertTrue(q.run("use 1 64 1", "click 26").contains("3: DIAMOND x5"));
		// a page open for two is one inventory: what Alex takes, Steve no longer has
		q.run("as Alex", "use 1 64 1", "click 26", "click 3", "close", "as Steve");
		assertTrue(q.run("click 3", "show").contains("cursor: null"));
	}

	@Test
	void breakDeletesTheFile() throws Exception {
		Play p = start();
		p.placeStorage(1);
		p.run("use 1 64 1", "give DIAMOND 5", "click 3", "close");
		// Breaking drops the stored items and deletes the file.
		assertTrue(p.run("break 1 64 1").startsWith("drop: DIAMOND x5 at 1,64,1\n"));
		assertFalse(new File(dir, "plugins/EasyStorage/chests/1,64,1.yml").exists());
	}
}
