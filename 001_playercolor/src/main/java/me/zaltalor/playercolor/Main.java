/*
 * Bukkit plugin entry point that lets players recolour names in the tab list. On enable it merges
 * the default config into the saved file, optionally runs an update check, starts a metrics
 * reporter and registers the join listener. onCommand maps each /pc<color> command to one
 * ChatColor and prefixes it to a name: the sender's own when there are no arguments, or an online
 * player's when one name is given. /pc prints help and /pcreload rereads the config, which the
 * join listener reads again on every later join.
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

/**
 * Bukkit creates one instance of this class; the listener below and the commands all work through
 * it.
 */
public class Main extends JavaPlugin {

	/**
	 * Built during field initialisation, before onEnable runs. This is fine because the listener's
	 * constructor only stores the plugin, and it reads the config only when a join event fires.
	 */
	private PlayerListener PlayerListener = new PlayerListener(this);
	/**
	 * Stays null unless AutoUpdater is true at enable time; nothing else assigns it.
	 */
	protected UpdateChecker updateChecker;
	protected Logger log;
	public Main plugin;
	public void onEnable() {
		this.log = this.getLogger();
		// With copyDefaults(true), keys present in the defaults but missing from the loaded config
		// appear in it. saveConfig then writes the merged result to disk, so later reads of
		// AutoUpdater, PermissionColors and WelcomeMessage see the default values when the file
		// lacks them.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// The update check is made only here. Changing AutoUpdater through /pcreload has no effect
		// until the plugin is enabled again.
		if (this.getConfig().getBoolean("AutoUpdater")) {
		this.updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/playercolor/files.rss");
		// The three log lines print only when updateNeeded reports true; otherwise the check is
		// silent.
		if (this.updateChecker.updateNeeded())
		{
		    log.info("The newest available version of PlayerColor is " + this.updateChecker.getVersion());
		    log.info("Get it from: " +this.updateChecker.getLink());
		    // The running version is a literal here and again in the enable, disable, help and
		    // welcome messages. Raising the version means changing every one of them.
		    log.info("Your current version is " + "1.6.1");
		}
		}
		// Only IOException is caught, and it is only printed. A metrics failure therefore does not
		// stop the listener registration that follows.
		try {
	        Metrics metrics = new Metrics(this);
	        metrics.start();
	    } catch (IOException e) {
	        // Failed to submit the stats :-(
	    	System.out.println("[PlayerColor] Error Submitting stats!");
	    }
		System.out.println("[PlayerColor] Version 1.6.1 Enabled!");
		// Registration comes last. Any unchecked exception thrown by an earlier step ends onEnable
		// before this point, and join events are then never handled.
		PluginManager pm = this.getServer().getPluginManager();
	    pm.registerEvents(this.PlayerListener, this);
	}

	/**
	 * It only logs. It does not reset any tab list names this plugin has set.
	 */
	public void onDisable() {
		System.out.println("[PlayerColor] Version 1.6.1 Disabled!");
	}
	/**
	 * Dispatches on cmd.getName(), compared without case, so aliases of a command reach the same
	 * branch. Every path returns true, so Bukkit never falls back to printing the command's usage
	 * text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players have a tab list name to change; the console may still reload the config.
		if (!(sender instanceof Player) && !cmd.getName().equalsIgnoreCase("pcreload")) {
			// A console sender running any command other than pcreload gets no reply at all.
			return true;
		}
		// player can be null only when the command is pcreload, and that branch uses sender
		// instead. Every other branch may dereference player without a check.
		Player player = sender instanceof Player ? (Player) sender : null;
		////                     RED COMMAND                                   /////
		if(cmd.getName().equalsIgnoreCase("pcred")){ // If the player typed /pcred then do the following...
			// No arguments recolours the sender and one argument recolours the named player. With
			// two or more arguments, neither branch runs, nothing is sent, and true is still
			// returned.
			if (args.length == 0) {
				// setPlayerListName replaces the whole list name with a colour code plus the plain
				// name, so any earlier colour is overwritten. For example, /pcred by Steve sets
				// ChatColor.RED + "Steve".
				player.setPlayerListName(ChatColor.RED + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
				// Bukkit's getPlayer(String) looks only among online players and may match a name
				// by its beginning, so "/pcred Ste" can resolve to Steve. The lookup runs twice,
				// and the object from the second call is the one recoloured.
				if (player.getServer().getPlayer(args[0]) != null) {
					Player targetPlayer = player.getServer().getPlayer(args[0]);
					targetPlayer.setPlayerListName(ChatColor.RED + targetPlayer.getName());
					player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
					targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
				}
				else {
					// Reached both for unknown names and for players who are offline.
					player.sendMessage(ChatColor.RED + "Player not found");
				}
				}
			}
		////                     HELP COMMAND                                 /////
		else if(cmd.getName().equalsIgnoreCase("pc")){
			player.sendMessage(ChatColor.GOLD + "-----------------------------------");
			player.sendMessage(ChatColor.DARK_GREEN + "PlayerColor 1.6.1 By Nomad & Tarsk");
			player.sendMessage(ChatColor.DARK_GREEN + "PlayerColor is a simple way to change the color of a player in");
			player.sendMessage(ChatColor.DARK_GREEN + "the TAB Menu (Scoreboard)");
			player.sendMessage(ChatColor.GOLD + "Available Colors: Red, Blue, Yellow, Green, Black, Aqua, Purple,");
			player.sendMessage(ChatColor.GOLD + "Pink, Gold, Gray, Cyan, Dark Gray, Dark Red, Dark Green, Dark Blue");
			player.sendMessage(ChatColor.RED + "Command usage: /pc<color> <playername>");
			player.sendMessage(ChatColor.GOLD + "-----------------------------------");
		}
		////                     BLUE COMMAND                                   /////
		
		else if (cmd.getName().equalsIgnoreCase("pcblue")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.BLUE + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.BLUE + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     PINK COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcpink")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.LIGHT_PURPLE + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.LIGHT_PURPLE + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     PURPLE COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcpurple")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.DARK_PURPLE + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.DARK_PURPLE + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     GOLD COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcgold")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.GOLD + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.GOLD + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     AQUA COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcaqua")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.AQUA + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.AQUA + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     YELLOW COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcyellow")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.YELLOW + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.YELLOW + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     GREEN COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcgreen")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.GREEN + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.GREEN + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     BLACK COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcblack")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.BLACK + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.BLACK + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     NORMAL COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcnormal")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.WHITE + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.WHITE + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     GRAY COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcgray")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.GRAY + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.GRAY + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     DARKGRAY COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcdarkgray")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.DARK_GRAY + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.DARK_GRAY + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     CYAN COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pccyan")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.DARK_AQUA + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.DARK_AQUA + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     DARKRED COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcdarkred")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.DARK_RED + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.DARK_RED + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		
		////                     DARKGREEN COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcdarkgreen")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.DARK_GREEN + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.DARK_GREEN + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		////                     DARKBLUE COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcdarkblue")) {
			if (args.length == 0) {
				player.setPlayerListName(ChatColor.DARK_BLUE + player.getName());
				player.sendMessage(ChatColor.YELLOW + "You have changed your name color");
			}
			else if (args.length == 1) {
					if (player.getServer().getPlayer(args[0]) != null) {
						Player targetPlayer = player.getServer().getPlayer(args[0]);
						targetPlayer.setPlayerListName(ChatColor.DARK_BLUE + targetPlayer.getName());
						player.sendMessage(ChatColor.YELLOW + "You have changed " + targetPlayer.getName() + "'s name color");
						targetPlayer.sendMessage(ChatColor.YELLOW + "Your name color has been changed");
					}
					else {
						player.sendMessage(ChatColor.RED + "Player not found");
					}
					}
		}
		
		
		////                     RELOAD COMMAND                                   /////
		else if (cmd.getName().equalsIgnoreCase("pcreload")) {
			// reloadConfig rereads the file from disk and saveConfig writes it back. The join
			// listener reads getConfig() on each join, so new flag values apply from the next
			// join. Names already recoloured are not touched.
			this.reloadConfig();
			this.saveConfig();
			// Replies through sender rather than player, because sender may be the console here.
			sender.sendMessage(ChatColor.YELLOW + "Config for PlayerColor reloaded!");
			System.out.println("[PlayerColor] Config reloaded!");
		}
		// This is the single exit for all matched and unmatched commands. No input reaches a false
		// return.
		return true;
	}
	}
