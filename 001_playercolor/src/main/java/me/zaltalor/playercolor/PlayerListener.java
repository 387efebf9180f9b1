/*
 * Listens for player joins. When PermissionColors is on, it sets the joining player's tab list
 * colour from pc.set.* permissions; when WelcomeMessage is on, it sends a short banner. Both flags
 * are read from the owning plugin's config on every join, so a /pcreload affects later joins but
 * not players already online.
 */
package me.zaltalor.playercolor;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

    /**
     * Only stores the plugin reference. Main calls this from its field initialiser, passing
     * itself.
     */
    public PlayerListener(Main instance) {
        plugin = instance;
    }

    public Main plugin;
	public Main Player;
	public Main hasPermission;

    /**
     * No priority is given, so Bukkit runs it at the default event priority.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Later matching permissions override earlier ones
        if (plugin.getConfig().getBoolean("PermissionColors")) {
        	// The checks are independent ifs, not else-ifs. A player matching none of them keeps
        	// whatever list name the server gave, and no permission maps to WHITE.
        	if (player.hasPermission("pc.set.blue")) {
        		player.setPlayerListName(ChatColor.BLUE + player.getName());
        	} 
            if (player.hasPermission("pc.set.pink")) {
            	player.setPlayerListName(ChatColor.LIGHT_PURPLE + player.getName());
        	} 
            // pc.set.purple maps to DARK_PURPLE and pc.set.pink to LIGHT_PURPLE, matching the
            // command mapping.
            if (player.hasPermission("pc.set.purple")) {
            	player.setPlayerListName(ChatColor.DARK_PURPLE + player.getName());
        	} 
            if (player.hasPermission("pc.set.gold")) {
            	player.setPlayerListName(ChatColor.GOLD + player.getName());
        	} 
            if (player.hasPermission("pc.set.aqua")) {
            	player.setPlayerListName(ChatColor.AQUA + player.getName());
        	} 
            if (player.hasPermission("pc.set.yellow")) {
            	player.setPlayerListName(ChatColor.YELLOW + player.getName());
        	} 
            if (player.hasPermission("pc.set.green")) {
            	player.setPlayerListName(ChatColor.GREEN + player.getName());
        	} 
            if (player.hasPermission("pc.set.black")) {
            	player.setPlayerListName(ChatColor.BLACK + player.getName());
        	} 
            if (player.hasPermission("pc.set.gray")) {
            	player.setPlayerListName(ChatColor.GRAY + player.getName());
        	}
            if (player.hasPermission("pc.set.darkgray")) {
            	player.setPlayerListName(ChatColor.DARK_GRAY + player.getName());
        	} 
            if (player.hasPermission("pc.set.darkred")) {
            	player.setPlayerListName(ChatColor.DARK_RED + player.getName());
        	} 
            if (player.hasPermission("pc.set.darkgreen")) {
            	player.setPlayerListName(ChatColor.DARK_GREEN + player.getName());
        	} 
            if (player.hasPermission("pc.set.darkblue")) {
            	player.setPlayerListName(ChatColor.DARK_BLUE + player.getName());
        	} 
            // pc.set.cyan maps to DARK_AQUA, the same as /pccyan.
            if (player.hasPermission("pc.set.cyan")) {
            	player.setPlayerListName(ChatColor.DARK_AQUA + player.getName());
        	}
            // Red is checked last, so it wins over every other match. For example, a player
            // holding both pc.set.blue and pc.set.red ends up red, and a player granted every
            // permission always ends red.
            if (player.hasPermission("pc.set.red")) {
            	player.setPlayerListName(ChatColor.RED + player.getName());
        	}
        }
       // Independent of PermissionColors. The banner is sent even when no colour was applied.
       if (plugin.getConfig().getBoolean("WelcomeMessage")) {
    	   player.sendMessage(ChatColor.GOLD + "-----------------------------------");
			player.sendMessage(ChatColor.DARK_GREEN + "This server uses PlayerColor v1.6.1");
			player.sendMessage(ChatColor.GOLD + "-----------------------------------");
			} 
        }
		
    }
