/*
 * Drives the menu feature end to end through Play. Before each test, a fresh temporary folder gets
 * a shop menu with one good item and several bad entries, plus a broken menu. The server then
 * starts, and its start-up output is kept in start. Tests send lines as the player Steve and check
 * chat, views, sounds and the menu file.
 */
package org.garravex.EasyStorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
	@TempDir
	File dir;
	private File shop;
	private Play p;
	private String start;

	@BeforeEach
	void start() throws Exception {
		File menus = new File(dir, "plugins/EasyStorage/menus");
		menus.mkdirs();
		shop = new File(menus, "shop.yml");
		// Position is row,column from 1, so "2,5" is slot (2-1)*9+(5-1) = 13, where the sword
		// appears. "4,1" lies beyond height 3 and "odd" has an unknown material. "unbreaking" has
		// no level and shows as DURABILITY=1.
		Files.writeString(shop.toPath(), "height: 3\ntool:\n  material: COMPASS\n  name: Shop\nitems:\n"
				+ "  sword:\n    position: 2,5\n    material: DIAMOND_SWORD\n    name: Fine sword\n    lore: [Sharp]\n"
				+ "    enchantments: [sharpness#5, unbreaking, nope]\n"
				+ "  low:\n    position: 4,1\n    material: STONE\n  odd:\n    position: 1,1\n    material: NOPE\n");
		Files.writeString(new File(menus, "broken.yml").toPath(), "tool:\n  material: NOPE\n");
		p = new Play(dir);
		start = p.run();
	}

	@Test
	void badItemsAreLoggedAndTheRestLoads() {
		// Each bad entry gives its own start-up line. The sword still loads, dropping only its
		// invalid enchantment, while low and odd are left out of the view.
		assertTrue(start.contains("broken.yml has an invalid tool material."), start);
		assertTrue(start.contains("shop.yml has an invalid enchantment: \"nope\" in item: sword"), start);
		assertTrue(start.contains("shop.yml contains an invalid item position: 4,1 (height = 3)"), start);
		assertTrue(start.contains("shop.yml contains an invalid item material: NOPE"), start);
		String out = p.run("op", "/menu open shop");
		assertTrue(out.endsWith("view: shop\n  13: DIAMOND_SWORD x1 'Fine sword' [Sharp] {DAMAGE_ALL=5, DURABILITY=1}\n"), out);
	}

	@Test
	void listsTheMenus() {
		// broken is still listed although its tool material is invalid.
		assertTrue(p.run("op", "/menu").endsWith("Loaded menus:\nchat: §7 - broken\nchat: §7 - shop\n"));
	}

	@Test
	void commandsCheckPermissionFieldsAndUsage() {
		// Without op, the permission check answers before the command is looked at.
		assertEquals("chat: §cYou do not have the permission to do this!\n", p.run("/menu open shop"));
		p.run("op");
		assertEquals("chat: §cmenu-name has to be a !\n", p.run("/menu open"));
		String out = p.run("/menu open nope");
		// An unknown menu name both answers the player and logs a warning naming him.
		assertTrue(out.startsWith("chat: §6Menu>§c Oops could not find this menu!\n[EasyStorage] WARNING: Steve tried to access the menu: nope."), out);
		assertTrue(p.run("/menu nope").startsWith("chat: /menu [open <menu-name>"));
	}

	@Test
	void exitClosesTheMenu() {
		// A limit of 3 drops the first two output lines and keeps the rest whole, so the close
		// message must be all that follows.
		assertEquals("view closed\n", p.run("op", "/menu open shop", "/menu exit").split("\n", 3)[2]);
	}

	@Test
	void reloadFindsNewMenus() throws Exception {
		Files.writeString(new File(dir, "plugins/EasyStorage/menus/more.yml").toPath(), "height: 1\n");
		// A menu file added after start-up opens only after /menu reload; height 1 with no items
		// still loads.
		assertTrue(p.run("op", "/menu reload", "/menu open more").endsWith("> reloaded!\nview: more\n"));
	}

	@Test
	void toolsAreGivenOnJoinAndByCommand() {
		// The shop's compass tool is in Steve's hand right after joining, before any command.
		assertTrue(p.run("show").contains("hand: COMPASS x1 'Shop'"));
		assertTrue(p.run("op", "hold", "/menu tool", "show").contains("hand: COMPASS x1 'Shop'"));
		assertTrue(p.run("/menu tool broken").contains("There aren't any menu tools."));
	}

	@Test
	void theToolOpensItsMenu() {
		assertTrue(p.run("use").startsWith("view: shop\n"));
		// A plain compass without the tool's name opens nothing and prints nothing.
		assertEquals("", p.run("give COMPASS", "hold", "use"));
	}

	@Test
	void editMovesItemsAndWritesThemToTheFile() throws Exception {
		p.run("op");
		assertTrue(p.run("/menu edit").contains("There is no menu to edit."));
		assertTrue(p.run("/menu edit nope").contains("Oops could not find this menu!"));
		// Edit needs an open menu. In edit mode, clicking 13 then 0 moves the sword to the first
		// slot. Closing rewrites shop.yml with the item under key slot1 at position 1,1, and the
		// move survives a reload.
		assertTrue(p.run("/menu open shop", "/menu edit").endsWith("Editing mode!\n"));
		p.run("click 13", "click 0", "close");
		assertTrue(Files.readString(shop.toPath()).contains("items:\n  slot1:\n    position: 1,1\n    material: DIAMOND_SWORD\n"));
		assertTrue(p.run("/menu reload", "/menu open shop").endsWith("view: shop\n  0: DIAMOND_SWORD x1 'Fine sword' [Sharp] {DAMAGE_ALL=5, DURABILITY=1}\n"));
	}

	@Test
	void aPlainMenusItemsStay() {
		// Outside edit mode, clicks move nothing: DIRT stays on the cursor and the sword stays at
		// 13 after reopening.
		assertTrue(p.run("op", "/menu open shop", "click 13", "click 2", "give DIRT", "click 3", "show").contains("cursor: DIRT x1\n"));
		assertTrue(p.run("close", "/menu open shop").endsWith("13: DIAMOND_SWORD x1 'Fine sword' [Sharp] {DAMAGE_ALL=5, DURABILITY=1}\n"));
	}
}
