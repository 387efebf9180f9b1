/*
 * Tests a plugin that announces version 1.3.1 on enable and disable, built on ServerFixture rather
 * than the shared command tests. Each test enables it in a fresh server folder and drives joins
 * and chat through run. It then reads back list names, messages, the printed console and the log.
 */
package me.zaltalor.playercolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class PlayerColorTest extends ServerFixture {

	@Test
	void enableMergesDefaultsIntoConfigAndKeepsItsValues() throws Exception {
		write(config(), "WelcomeMessage: false\nOther: 3\n");
		enable();
		// The file is expected to stay exactly as written, so no default is added to it.
		assertEquals("WelcomeMessage: false\nOther: 3\n", Files.readString(config().toPath()));
		assertTrue(printed().contains("[PlayerColor] Version 1.3.1 Enabled!"));
		run("join Alice pc.set.blue");
		assertEquals(ChatColor.BLUE + "Alice", listName("Alice"));
		// WelcomeMessage is false, so Alice gets no welcome lines.
		assertTrue(messages("Alice").isEmpty());
	}

	@Test
	void updateCheckLogsOnlyAnotherVersion() throws Exception {
		serveFeed("1.9");
		enable();
		assertEquals(List.of("A new version is available: 1.9", "Get it from: http://dev.bukkit.org/files/1.9"), log);
		// The log keeps what each enable adds, so it is cleared before the second run.
		log.clear();
		serveFeed("1.3.1");
		enable();
		assertTrue(log.isEmpty(), log.toString());
	}

	@Test
	void unreachableFeedLeavesEnableComplete() throws Exception {
		// With the proxy's server stopped, the feed can't be fetched.
		web.stop();
		enable();
		run("join Alice pc.set.red");
		assertEquals(ChatColor.RED + "Alice", listName("Alice"));
	}

	@Test
	void pcShowsTheHelp() throws Exception {
		enable();
		run("join Alice", "chat Alice /pc");
		assertEquals(ChatColor.BLUE + "PlayerColor is a simple way to change the color of a player in", messages("Alice").get(5));
		assertEquals(ChatColor.RED + "Command usage: /pc[colorname]", messages("Alice").get(9));
	}

	@Test
	void colourCommandsColourTheSender() throws Exception {
		enable();
		run("join Alice", "chat Alice /pcpink");
		assertEquals(ChatColor.LIGHT_PURPLE + "Alice", listName("Alice"));
		// Indexes 0 to 2 hold the welcome lines, so this is the first reply to Alice.
		assertEquals(ChatColor.GOLD + "Color changed!", messages("Alice").get(3));
		run("chat Alice /pcnormal");
		assertEquals(ChatColor.WHITE + "Alice", listName("Alice"));
		assertEquals(ChatColor.GOLD + "Color resetted!", messages("Alice").get(4));
	}

	@Test
	void joinColoursByTheNinePermissionsWithRedLast() throws Exception {
		enable();
		// Alice expects red over black and blue, and Bob black over blue; pc.set.cyan gives no
		// colour.
		run("join Alice pc.set.red pc.set.black pc.set.blue", "join Bob pc.set.blue pc.set.black", "join Carol pc.set.cyan");
		assertEquals(ChatColor.RED + "Alice", listName("Alice"));
		assertEquals(ChatColor.BLACK + "Bob", listName("Bob"));
		assertEquals("Carol", listName("Carol"));
	}

	@Test
	void joinSendsTheWelcomeLines() throws Exception {
		enable();
		run("join Alice");
		String rule = ChatColor.GOLD + "-----------------------------------";
		assertEquals(List.of(rule, ChatColor.DARK_GREEN + "This server uses PlayerColor v.1.4", rule), messages("Alice"));
	}

	@Test
	void consoleCommandIsIgnored() throws Exception {
		enable();
		run("pcred", "join Alice", "chat Alice /pcred");
		// A console colour command is expected to send the console no reply at all.
		assertFalse(printed().contains("CONSOLE"));
		assertEquals(ChatColor.RED + "Alice", listName("Alice"));
	}

	@Test
	void stopPrintsTheDisableLine() throws Exception {
		enable();
		server.stop();
		assertTrue(printed().contains("[PlayerColor] Version 1.3.1 Disabled!"));
	}
}
