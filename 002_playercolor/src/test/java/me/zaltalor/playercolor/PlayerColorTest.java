/*
 * Runs the shared command tests for version 1.8, whose colour commands end the name with RESET,
 * and checks the stats report sent on enable.
 */
package me.zaltalor.playercolor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class PlayerColorTest extends CommandPluginTest {

	@Override
	String version() {
		return "1.8";
	}

	@Override
	String suffix() {
		return ChatColor.RESET.toString();
	}

	@Test
	void enableReportsToTheStatsServer() throws Exception {
		enable();
		String report = web.posts.poll(10, TimeUnit.SECONDS);
		// The random server id is cut off first.
		assertEquals("plugin=PlayerColor&version=1.8&players=0", report.replaceFirst("^server=[0-9a-f-]+&", ""));
	}
}
