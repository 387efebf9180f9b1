// Stands in for the Bukkit API's Server and for the server program that hosts a plugin.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A server whose folder holds plugins/, with the players online, the commands of its plugins and
 * the console. It takes the input lines of the start (see the README).
 */
public class Server {

	private static final Logger LOG = Logger.getLogger("Server");

	private final File folder;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = message -> System.out.println("CONSOLE: " + message);

	public Server(File folder) {
		this.folder = folder;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Loads a plugin jar, or a folder of its classes, registers the commands its plugin.yml names
	 * and enables it.
	 */
	public void load(File jar) throws Exception {
		JavaPlugin plugin = JavaPluginLoader.load(this, jar, new File(folder, "plugins"));
		for (String name : plugin.getDescription().getCommands().keySet()) {
			commands.put(name.toLowerCase(Locale.ROOT), new Command(name, plugin));
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/**
	 * Takes one input line; false once the line is stop.
	 */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "":
			break;
		case "join":
			join(words[1], Arrays.copyOfRange(words, 2, words.length));
			break;
		case "chat":
			Player player = getPlayer(words[1]);
			if (player == null) {
				System.out.println(words[1] + " is not online");
			} else {
				dispatch(player, words[2].replaceFirst("^/", ""), Arrays.copyOfRange(words, 3, words.length));
			}
			break;
		case "list":
			for (Player online : players.values()) {
				System.out.println(online.getName() + " " + online.getPlayerListName());
			}
			break;
		case "stop":
			return false;
		default:
			dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return true;
	}

	public void join(String name, String... permissions) {
		Player player = new Player(name, this, permissions);
		players.put(name.toLowerCase(Locale.ROOT), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/**
	 * Runs a command through its plugin's onCommand. What the plugin throws is reported as an
	 * internal error, and the server goes on.
	 */
	public void dispatch(CommandSender sender, String label, String[] args) {
		Command command = commands.get(label.toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.getPlugin().onCommand(sender, command, label, args);
		} catch (Throwable e) {
			LOG.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin "
					+ command.getPlugin().getDescription().getFullName(), e);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
	}

	/**
	 * Disables the plugins and cancels their tasks; stopping again does nothing.
	 */
	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		scheduler.shutdown();
	}
}
