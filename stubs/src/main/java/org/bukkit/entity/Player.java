// Stands in for the Bukkit API's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * An online player: its name, its tab list name, the permissions it holds and the messages it has
 * received, each of which is also printed after the player's name.
 */
public class Player implements CommandSender {

	private final String name;
	private final Server server;
	private final Set<String> permissions;
	private final List<String> messages = new ArrayList<>();
	private String playerListName;

	public Player(String name, Server server, String... permissions) {
		this.name = name;
		this.server = server;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
		this.playerListName = name;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String playerListName) {
		this.playerListName = playerListName;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + ": " + message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
