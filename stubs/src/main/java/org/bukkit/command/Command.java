// Stands in for the Bukkit API's Command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command as its plugin's plugin.yml names it.
 */
public class Command {

	private final String name;
	private final JavaPlugin plugin;

	public Command(String name, JavaPlugin plugin) {
		this.name = name;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}
}
