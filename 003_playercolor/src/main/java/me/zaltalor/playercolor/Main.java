/*
 * Bukkit plugin entry point that recolors a player's name in the tab list. On enable it asks
 * UpdateChecker whether a newer release exists and logs it, starts Metrics, registers the join
 * listener and writes the default config to disk. The listener reads the WelcomeMessage setting
 * from that config. Commands from players prefix their tab-list name with a chat color code, and
 * the plain help command prints usage text.
 */
package me.zaltalor.playercolor;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Built during field initialization with this plugin, so the listener can read the plugin's
	 * config once events start arriving.
	 */
	private PlayerListener PlayerListener = new PlayerListener(this);
	protected Logger log;
	protected UpdateChecker updateChecker;
	public Main plugin;
	public void onEnable() {
		log = getLogger();
		// The update check runs once per enable; version and link are only read after updateNeeded
		// reports true.
		updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/playercolor/files.rss");
		if (updateChecker.updateNeeded()) {
			log.info("A new version is available: " + updateChecker.getVersion());
			log.info("Get it from: " + updateChecker.getLink());
		}
		try {
		    // A failure to create or start Metrics is only printed, so enabling carries on without
		    // stats.
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		    // Failed to submit the stats :-(
		    System.out.println("Error Submitting stats!");
		}
		System.out.println("[PlayerColor] Version 1.3.1 Enabled!");
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this.PlayerListener, this);
		 // copyDefaults(true) merges the bundled default values into the loaded config, and
		 // saveConfig writes them out, so keys such as WelcomeMessage exist in the file.
		 this.getConfig().options().copyDefaults(true);
	        saveConfig();
	}
	
	public void onDisable() {
		System.out.println("[PlayerColor] Version 1.3.1 Disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players have a tab list name to change
		if (!(sender instanceof Player)) {
			// Returning true keeps Bukkit from echoing the command's usage text to the console
			// sender.
			return true;
		}
		Player player = (Player)sender;
		// Command names are matched case-insensitively, and the first matching branch wins.
		if (cmd.getName().equalsIgnoreCase("pc")) {
			player.sendMessage(ChatColor.GOLD + "-----------------------------------");
			player.sendMessage(ChatColor.BLUE + "PlayerColor 1.4 By Devon & Marlo");
			player.sendMessage(ChatColor.BLUE + "PlayerColor is a simple way to change the color of a player in");
			player.sendMessage(ChatColor.BLUE + "the TAB Menu (Scoreboard)");
			player.sendMessage(ChatColor.GOLD + "Available Colors: Red, Blue, Yellow, Green, Black, Aqua, Purple,");
			player.sendMessage(ChatColor.GOLD + "Pink, Gold");
			player.sendMessage(ChatColor.RED + "Command usage: /pc[colorname]");
			player.sendMessage(ChatColor.GOLD + "-----------------------------------");
		} else if (cmd.getName().equalsIgnoreCase("pcred")) {
			// The color code is prefixed to the plain name; for /pcred a player named abc shows as
			// abc in red in the tab list.
			player.setPlayerListName(ChatColor.RED + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcblue")) {
			player.setPlayerListName(ChatColor.BLUE + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcpink")) {
			// Pink maps to LIGHT_PURPLE and purple to DARK_PURPLE.
			player.setPlayerListName(ChatColor.LIGHT_PURPLE + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcpurple")) {
			player.setPlayerListName(ChatColor.DARK_PURPLE + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcgold")) {
			player.setPlayerListName(ChatColor.GOLD + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcaqua")) {
			player.setPlayerListName(ChatColor.AQUA + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcyellow")) {
			player.setPlayerListName(ChatColor.YELLOW + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcgreen")) {
			player.setPlayerListName(ChatColor.GREEN + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcblack")) {
			player.setPlayerListName(ChatColor.BLACK + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color changed!");
		} else if (cmd.getName().equalsIgnoreCase("pcnormal")) {
			// Reset applies an explicit WHITE prefix rather than clearing the custom list name.
			player.setPlayerListName(ChatColor.WHITE + player.getName());
			player.sendMessage(ChatColor.GOLD + "Color resetted!");
		} 
		
		// Every path returns true, so a command name with no matching branch does nothing and
		// prints nothing.
		return true;
	}
}
