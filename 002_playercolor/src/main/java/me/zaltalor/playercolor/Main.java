/*
 * Bukkit plugin entry point that recolours player names in the tab list, with one command per
 * colour plus a config reload command. On enable it fills missing config keys from the bundled
 * defaults and writes the file. It can ask an update checker whether a newer release is listed,
 * starts metrics, and finally registers the join listener, which reads the same config. Every
 * colour command follows one pattern: with no argument it recolours the sender, and with one
 * argument it recolours the named online player and tells both sides. Pink, purple, cyan and
 * normal map to LIGHT_PURPLE, DARK_PURPLE, DARK_AQUA and WHITE, and the other colours map to the
 * ChatColor of the same name.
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
	 * Built when the field is initialised, with this plugin passed in so the listener can read
	 * getConfig() at join time; it receives no events until onEnable registers it at the end.
	 */
	private PlayerListener PlayerListener = new PlayerListener(this);
	/**
	 * Only assigned when AutoUpdater is true in the config, so it stays null otherwise and must
	 * not be used outside that branch.
	 */
	protected UpdateChecker updateChecker;
	/**
	 * Set at the start of onEnable and used only for the update notice; the other startup and
	 * shutdown lines go to System.out with a hand-written prefix.
	 */
	protected Logger log;
	public Main plugin;
	
	public void onEnable() {
		log = this.getLogger();
		// copyDefaults(true) makes keys present in the bundled defaults but missing from the file
		// appear in the loaded config, and saveConfig then writes that merged result, so the file
		// on disk gains any missing keys on each start.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// getBoolean returns false when the key has no value in the file or the defaults, in which
		// case the whole update check is skipped.
		if (getConfig().getBoolean("AutoUpdater"))
		{
			this.updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/playercolor/files.rss");
			// updateNeeded is called inline during enable, so whatever time it takes happens
			// before metrics start and before the listener is registered.
			if (this.updateChecker.updateNeeded())
			{
				this.log.info("The newest available version of PlayerColor is " + this.updateChecker.getVersion());
				this.log.info("Get it from: " + this.updateChecker.getLink());
				// The current version is a fixed string here, matching the version text in the
				// startup, shutdown and info messages and in the join greeting, so all of them
				// have to be changed together.
				this.log.info("Your current version is 1.8");
			}
		}
		// A metrics start failure is caught and only printed, so it cannot abort onEnable or skip
		// the listener registration that follows.
		try {
	        Metrics metrics = new Metrics(this);
	        metrics.start();
	    } catch (IOException e) {
	        System.out.println("[PlayerColor] Error Submitting stats!");
	    }
		System.out.println("[PlayerColor] Version 1.8 Enabled!");
    	PluginManager pm = this.getServer().getPluginManager();
    	// Registration comes last, so join events are only handled once the config defaults have
    	// been merged and saved.
    	pm.registerEvents(PlayerListener, this);
	}


	public void onDisable() {
		System.out.println("[PlayerColor] Version 1.8 Disabled!");
	}
	
	/**
	 * Dispatches on the registered command name, compared case-insensitively in one if-else chain;
	 * the label or alias the user typed is ignored. It always returns true, so Bukkit never prints
	 * the command's usage text, not even for a refused console sender or for extra arguments.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every command but the reload expects a player as the sender, because replies and colour
		// changes go through this Player. The console may only reload the config.
		if (!(sender instanceof Player) && !cmd.getName().equalsIgnoreCase("pcreload")) {
			return true;
		}
		// player is null only for a non-player sender, and by the check above such a sender can
		// reach only the pcreload branch, which replies through sender instead.
		Player player = sender instanceof Player ? (Player) sender : null;
		// Every colour branch has this shape. Zero arguments recolour the sender, one argument
		// recolours a named online player, and two or more arguments match neither case, so
		// nothing happens and no message is sent. The list name is built as colour + name + RESET;
		// for example pcred with no argument sets RED + the sender's name + RESET.
		if (cmd.getName().equalsIgnoreCase("pcred")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.RED + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				// getPlayer returns null when no online player matches the argument, so offline
				// players cannot be recoloured and the sender gets the not-found reply instead.
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.RED + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				// Both sides are told: the sender sees the target's name, and the target gets a
				// generic notice that does not say who made the change.
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pc")) {
			player.sendMessage(ChatColor.GOLD + "---P-L-A-Y-E-R-C-O-L-O-R---");
			player.sendMessage(ChatColor.DARK_GREEN + "PlayerColor 1.8 By Tobin & Marlow");
			player.sendMessage(ChatColor.DARK_GREEN + "PlayerColor is a simple way to change the color of a player in");
			player.sendMessage(ChatColor.DARK_GREEN + "the TAB Menu (Scoreboard)");
			player.sendMessage(ChatColor.GOLD + "Available Colors: Red, Blue, Yellow, Green, Black, Aqua, Purple,");
			player.sendMessage(ChatColor.GOLD + "Pink, Gold, Gray, Cyan, Dark Gray, Dark Red, Dark Green, Dark Blue");
			// The usage line is generic, but each colour is a separate command name handled by its
			// own branch, such as pcdarkgray or pccyan.
			player.sendMessage(ChatColor.RED + "Command usage: /pc<color> <playername>");
			player.sendMessage(ChatColor.GOLD + "----------I-N-F-O----------");
		} else if (cmd.getName().equalsIgnoreCase("pcblue")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.BLUE + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.BLUE + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcpink")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.LIGHT_PURPLE + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.LIGHT_PURPLE + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcpurple")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.DARK_PURPLE + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.DARK_PURPLE + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcgold")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.GOLD + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.GOLD + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcaqua")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.AQUA + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.AQUA + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcyellow")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.YELLOW + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.YELLOW + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcgreen")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.GREEN + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.GREEN + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcblack")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.BLACK + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.BLACK + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcnormal")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.WHITE + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.WHITE + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcgray")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.GRAY + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.GRAY + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcdarkgray")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.DARK_GRAY + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.DARK_GRAY + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pccyan")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.DARK_AQUA + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.DARK_AQUA + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcdarkred")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.DARK_RED + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.DARK_RED + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcdarkgreen")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.DARK_GREEN + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.DARK_GREEN + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcdarkblue")) {
			if (args.length == 0 ) {
				player.setPlayerListName(ChatColor.DARK_BLUE + player.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			} else if (args.length == 1) {
				if (player.getServer().getPlayer(args[0]) != null) {
				Player targetPlayer = player.getServer().getPlayer(args[0]);
				targetPlayer.setPlayerListName(ChatColor.DARK_BLUE + targetPlayer.getName() + ChatColor.RESET);
				player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
				targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				} else {
					player.sendMessage(ChatColor.RED + "Player not found");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("pcreload")) {
			// reloadConfig rereads the file from disk before saveConfig writes it back, so manual
			// edits to the file are kept rather than replaced by the old in-memory values. The
			// listener reads PermissionColors and WelcomeMessage again on each join, so those take
			// effect for the next join; AutoUpdater is only read in onEnable.
			this.reloadConfig();
			this.saveConfig();
			// Replies through sender and not player, because player is null when the console runs
			// the reload.
			sender.sendMessage(ChatColor.YELLOW + "Config for PlayerColor reloaded!");
			System.out.println("[PlayerColor] Config reloaded!");
		}
		return true;
	}
}
