/*
 * Runs the shared command tests for a plugin reporting version 1.6.1, whose colour commands add
 * nothing after the name. It also checks the update message, the AutoUpdater switch and a stats
 * setup that fails.
 */
package me.zaltalor.playercolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class PlayerColorTest extends CommandPluginTest {

	@Override
	String version() {
		return "1.6.1";
	}

	@Override
	String suffix() {
		return "";
	}

	@Test
	void updateCheckLogsANewerVersionWithItsLinkAndTheCurrentVersion() throws Exception {
		serveFeed("1.9");
		enable();
		assertEquals(List.of("The newest available version of PlayerColor is 1.9", "Get it from: http://dev.bukkit.org/files/1.9",
				"Your current version is 1.6.1"), log);
	}

	@Test
	void updateCheckIsQuietForTheRunningVersionAndWhenAutoUpdaterIsOff() throws Exception {
		serveFeed("1.6.1");
		enable();
		serveFeed("1.9");
		// The feed now offers 1.9, so only this setting keeps the second enable quiet.
		write(config(), "AutoUpdater: false\n");
		enable();
		assertTrue(log.isEmpty(), log.toString());
	}

	@Test
	void statsSettingsThatCannotBeWrittenAreReportedAndEnableCarriesOn() throws Exception {
		// A plain file where the Metrics folder belongs makes saving metrics.properties fail.
		write(new File(folder, "server/plugins/Metrics"), "not a folder");
		enable();
		assertTrue(printed().contains("[PlayerColor] Error Submitting stats!"));
		run("join Alice pc.set.gold");
		assertEquals(ChatColor.GOLD + "Alice", listName("Alice"));
	}
}
