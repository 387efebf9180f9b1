/*
 * Holds tests that two plugin modules share; each subclass names the version its plugin reports
 * and the text its colour commands append. Each test enables the plugin in ServerFixture's
 * temporary server and drives joins, chat commands and console lines through run. It then compares
 * list names, messages to players and printed console output against what that plugin should
 * produce.
 */
package me.zaltalor.playercolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

/**
 * The jobs that 001 and 002 share, through each one's own Main and PlayerListener.
 */
abstract class CommandPluginTest extends ServerFixture {

	/**
	 * The version the plugin is expected to print on enable and disable, in the help and in the
	 * welcome line.
	 */
	abstract String version();

	/**
	 * What a colour command writes after the name.
	 */
	abstract String suffix();

	/**
	 * Throws on an empty list, so call it only once a message is expected.
	 */
	String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	@Test
	void enableMergesDefaultsIntoConfigAndKeepsItsValues() throws Exception {
		write(config(), "PermissionColors: false\n");
		enable();
		String saved = Files.readString(config().toPath());
		assertTrue(saved.contains("PermissionColors: false"), saved);
		assertTrue(saved.contains("AutoUpdater: true") && saved.contains("WelcomeMessage: true"), saved);
		assertTrue(printed().contains("[PlayerColor] Version " + version() + " Enabled!"));
		// PermissionColors is false, so pc.set.red must leave the name plain; the three messages
		// are the welcome lines.
		run("join Alice pc.set.red");
		assertEquals("Alice", listName("Alice"));
		assertEquals(3, messages("Alice").size());
	}

	@Test
	void pcShowsTheHelp() throws Exception {
		enable();
		run("join Alice", "chat Alice /pc");
		assertTrue(messages("Alice").contains(ChatColor.DARK_GREEN + "PlayerColor is a simple way to change the color of a player in"));
		assertTrue(messages("Alice").stream().anyMatch(line -> line.startsWith(ChatColor.DARK_GREEN + "PlayerColor " + version() + " By")));
		assertEquals(ChatColor.RED + "Command usage: /pc<color> <playername>", messages("Alice").get(9));
	}

	@Test
	void colourCommandColoursTheSender() throws Exception {
		enable();
		run("join Alice", "chat Alice /pcdarkblue");
		assertEquals(ChatColor.DARK_BLUE + "Alice" + suffix(), listName("Alice"));
		assertEquals(ChatColor.YELLOW + "You have changed your name color", last(messages("Alice")));
	}

	@Test
	void colourCommandColoursOneOnlinePlayerByName() throws Exception {
		enable();
		// The lower-case name still finds Bob, since the server looks players up
		// case-insensitively.
		run("join Alice", "join Bob", "chat Alice /pccyan bob");
		assertEquals(ChatColor.DARK_AQUA + "Bob" + suffix(), listName("Bob"));
		assertEquals("Alice", listName("Alice"));
		assertEquals(ChatColor.YELLOW + "You have changed Bob's name color", last(messages("Alice")));
		assertEquals(ChatColor.YELLOW + "Your name color has been changed", last(messages("Bob")));

		run("chat Alice /pcred Carol");
		assertEquals(ChatColor.RED + "Player not found", last(messages("Alice")));
		int told = messages("Alice").size();
		// With two names, nothing changes and Alice is told nothing, as the unchanged message
		// count shows.
		run("chat Alice /pcred Bob Alice");
		assertEquals(ChatColor.DARK_AQUA + "Bob" + suffix(), listName("Bob"));
		assertEquals("Alice", listName("Alice"));
		assertEquals(told, messages("Alice").size());
	}

	@Test
	void reloadReadsEditsMadeOnDisk() throws Exception {
		enable();
		run("join Alice");
		write(config(), "AutoUpdater: true\nPermissionColors: true\nWelcomeMessage: false\n");
		// The config is rewritten on disk after enable, so Bob joining with no welcome shows that
		// the reload read it.
		run("chat Alice /pcreload", "join Bob");
		assertEquals(ChatColor.YELLOW + "Config for PlayerColor reloaded!", last(messages("Alice")));
		assertTrue(printed().contains("[PlayerColor] Config reloaded!"));
		assertTrue(messages("Bob").isEmpty());
		// Reloading leaves the edited file as it is.
		assertTrue(Files.readString(config().toPath()).contains("WelcomeMessage: false"));
	}

	@Test
	void joinColoursByPermissionsWithTheLastMatchWinning() throws Exception {
		enable();
		// Permissions are held in a set, so the order given here does not count; the plugin's own
		// order of checks decides, with red winning over blue and cyan, and cyan over darkblue.
		run("join Alice pc.set.blue pc.set.red pc.set.cyan", "join Bob pc.set.cyan pc.set.darkblue", "join Carol");
		assertEquals(ChatColor.RED + "Alice", listName("Alice"));
		assertEquals(ChatColor.DARK_AQUA + "Bob", listName("Bob"));
		assertEquals("Carol", listName("Carol"));
	}

	@Test
	void joinSendsTheWelcomeLines() throws Exception {
		enable();
		run("join Alice");
		String rule = ChatColor.GOLD + "-----------------------------------";
		assertEquals(List.of(rule, ChatColor.DARK_GREEN + "This server uses PlayerColor v" + version(), rule), messages("Alice"));
	}

	@Test
	void consoleReloadsTheConfigAndLeavesColoursToPlayers() throws Exception {
		enable();
		write(config(), "AutoUpdater: true\nPermissionColors: true\nWelcomeMessage: false\n");
		// WelcomeMessage is off, so Alice's single message is her colour reply; a console /pcred
		// that threw would print the internal error line.
		run("pcreload", "pcred", "join Alice", "chat Alice /pcred");
		assertTrue(printed().contains("CONSOLE: " + ChatColor.YELLOW + "Config for PlayerColor reloaded!"));
		assertFalse(printed().contains("internal error"));
		assertEquals(1, messages("Alice").size());
		assertEquals(ChatColor.RED + "Alice" + suffix(), listName("Alice"));
	}

	@Test
	void stopPrintsTheDisableLine() throws Exception {
		enable();
		server.stop();
		assertTrue(printed().contains("[PlayerColor] Version " + version() + " Disabled!"));
	}
}
