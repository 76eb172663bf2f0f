/*
 * Exercises storage chests through Play: crafting with permission, costs and a size cap, placing,
 * paging, keeping items across a restart, breaking, hopper input and config reload. Each test has
 * its own temporary folder. chestFile is the YAML path that ChestStorage.getFileName gives for the
 * block at 1,64,1.
 */
package org.garravex.EasyStorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageChestTest {
	@TempDir
	File dir;

	private File chestFile() { return new File(dir, "plugins/EasyStorage/chests/1,64,1.yml"); }

	@Test
	void craftNeedsThePermissionAndGivesAChestOfTheGridsSize() throws Exception {
		Play p = new Play(dir);
		// Without easystorage.chest, the crafted result has no Size lore.
		assertFalse(p.run("give CHEST 3", "click 1", "show").contains("Size"));
		p.run("perm easystorage.chest", "give CHEST 2", "click 2");
		// Size is the number of chests in the grid: 3 in slot 1 plus 2 in slot 2 give Size 5.
		assertTrue(p.run("show").contains("0: CHEST x1 'EasyStorage' [Size: 5]"));
		String out = p.run("click 0", "show");
		assertTrue(out.contains("cursor: CHEST x1 'EasyStorage' [Size: 5]\nhand: null\nview: Crafting\ngrid: Crafting\n"), out);
	}

	@Test
	void craftChargesCostsCappedAtMaxSizeAndRefusesWhoCannotPay() throws Exception {
		Play p = new Play(dir);
		Files.writeString(new File(dir, "plugins/EasyStorage/config.yml").toPath(), "max-size: 2\ncosts: 3\n");
		// max-size 2 caps three chests at Size 2. With costs 3 per page, the price is 2 * 3 = 6,
		// more than the 5 held, so nothing reaches the cursor.
		p.run("op", "/menu reload", "money 5", "give CHEST 3", "click 1");
		String out = p.run("click 0", "show");
		assertTrue(out.contains("You need 6 money to craft that!\ncursor: null"), out);
		assertTrue(out.contains("grid: Crafting\n  0: CHEST x1 'EasyStorage' [Size: 2]\n  1: CHEST x3"), out);
		// With 6 the craft succeeds and takes two chests. The one left shows as a Size 1 result,
		// and the balance drops to 0.0.
		out = p.run("money 6", "click 0", "show", "money");
		assertTrue(out.contains("cursor: CHEST x1 'EasyStorage' [Size: 2]"), out);
		assertTrue(out.contains("  0: CHEST x1 'EasyStorage' [Size: 1]\n  1: CHEST x1\nmoney: 0.0"), out);
		// an empty grid leaves the result slot alone
		assertFalse(p.run("hold", "click 1", "click 0", "show").contains("Size: 0"));
	}

	@Test
	void placeMakesAStorageOnlyOfANamedChest() throws Exception {
		Play p = new Play(dir);
		p.placeStorage(3);
		// A new storage file holds one empty section per page, keyed '1' to '3'.
		assertEquals("'1': {}\n'2': {}\n'3': {}\n", Files.readString(chestFile().toPath()));
		p.run("give CHEST", "hold", "place 2 64 1");
		// A chest without the EasyStorage name makes no file and opens as a plain Chest.
		assertFalse(new File(dir, "plugins/EasyStorage/chests/2,64,1.yml").exists());
		assertTrue(p.run("use 2 64 1").contains("view: Chest"));
	}

	@Test
	void openShowsPagesWithNextAndPrevious() throws Exception {
		Play p = new Play(dir);
		p.placeStorage(2);
		String out = p.run("use 1 64 1");
		// With two pages, page 1 shows only Next at slot 26. Opening also plays the open sound and
		// sends a block action with parameter 1.
		assertTrue(out.startsWith("view: 1/2\n  26: GREEN_WOOL x1 'Next'\nsound: BLOCK_CHEST_OPEN\npacket: block action at 1,64,1 CHEST 1 1\n"), out);
		// Next leads to page 2, where Previous sits at 18 and leads back.
		out = p.run("click 26", "click 18");
		assertTrue(out.contains("view: 2/2\n  18: RED_WOOL x1 'Previous'\nsound: BLOCK_WOODEN_BUTTON_CLICK_ON\n"), out);
		assertTrue(out.endsWith("view: 1/2\n  26: GREEN_WOOL x1 'Next'\nsound: BLOCK_WOODEN_BUTTON_CLICK_ON\n"), out);
	}

	@Test
	void keepsItemsWhenReopenedAndAfterARestart() throws Exception {
		Play p = new Play(dir);
		p.placeStorage(2);
		String out = p.run("use 1 64 1", "give DIAMOND 5", "click 3", "click 26", "close");
		assertTrue(out.endsWith("view closed\nsound: BLOCK_CHEST_CLOSE\npacket: block action at 1,64,1 CHEST 1 0\n"), out);
		// Only one close sound is expected although two pages were opened.
		assertEquals(1, out.split("CHEST_CLOSE").length - 1);
		assertTrue(p.run("use 1 64 1").contains("3: DIAMOND x5"));
		p.server.stop();
		// A new Play on the same folder reads the diamonds back from the file written when the
		// server stopped.
		Play q = new Play(dir);
		assertTrue(q.run("use 1 64 1").contains("3: DIAMOND x5"));
		// a page open for two is one inventory: what Alex takes, Steve no longer has
		q.run("as Alex", "use 1 64 1", "click 3", "as Steve");
		assertTrue(q.run("click 3", "show").contains("cursor: null"));
	}

	@Test
	void breakDeletesTheStorage() throws Exception {
		Play p = new Play(dir);
		p.placeStorage(1);
		p.run("use 1 64 1", "give DIAMOND 5", "click 3", "close");
		// Breaking drops the items at the block and removes the file, so a chest placed there
		// afterwards opens as a plain Chest.
		assertTrue(p.run("break 1 64 1").startsWith("drop: DIAMOND x5 at 1,64,1\n"));
		assertFalse(chestFile().exists());
		assertTrue(p.run("give CHEST", "hold", "place 1 64 1", "use 1 64 1").contains("view: Chest"));
	}

	@Test
	void hopperFillsTheStorageButNeverANavigationSlot() throws Exception {
		Play p = new Play(dir);
		p.placeStorage(2);
		String out = p.run("hopper 1 64 1 DIRT 2");
		assertTrue(out.startsWith("hopper\n  0: DIRT x1\nChest\n"), out);
		// 1 DIRT plus 44 STONE make 45 items. Page 1 takes 26, keeping slot 26 for Next. Page 2
		// fills slots 0 to 17, and the 45th item skips 18, kept for Previous, and lands at 19.
		for (int i = 1; i < 45; i++)
			p.run("hopper 1 64 1 STONE");
		out = p.run("use 1 64 1", "click 26");
		assertTrue(out.contains("  25: STONE x1\n  26: GREEN_WOOL"), out);
		assertTrue(out.contains("  17: STONE x1\n  18: RED_WOOL x1 'Previous'\n  19: STONE x1\nsound"), out);
	}

	@Test
	void configDefaultsAndButtonSoundAfterReload() throws Exception {
		Play p = new Play(dir);
		File config = new File(dir, "plugins/EasyStorage/config.yml");
		// The first start writes these defaults to config.yml.
		assertEquals("max-size: 0\nbutton-sound: BLOCK_WOODEN_BUTTON_CLICK_ON\ncosts: 0\n", Files.readString(config.toPath()));
		p.placeStorage(2);
		// A lower-case sound name with spaces maps to the enum name. An unknown name falls back to
		// the wooden button click.
		Files.writeString(config.toPath(), "button-sound: block stone button click on\n");
		assertTrue(p.run("/menu reload", "use 1 64 1", "click 26").contains("sound: BLOCK_STONE_BUTTON_CLICK_ON"));
		Files.writeString(config.toPath(), "button-sound: no such sound\n");
		assertTrue(p.run("/menu reload", "click 18").contains("sound: BLOCK_WOODEN_BUTTON_CLICK_ON"));
	}
}
