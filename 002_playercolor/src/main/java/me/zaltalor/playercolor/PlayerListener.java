/*
 * Gives each joining player a tab-list colour chosen by permission and an optional greeting,
 * reading config through the plugin instance given to the constructor. Both settings are read from
 * the live config on every join, so a pcreload affects the next join.
 */
package me.zaltalor.playercolor;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
	public Main plugin;
	public Main Player;
	public Main hasPermission;
	
    /**
     * Main passes itself in when its field is initialised, before onEnable; plugin is only used
     * later, for getConfig when join events arrive.
     */
    public PlayerListener(Main instance)
    {
            plugin = instance;
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
    	Player player = event.getPlayer();
    	// When PermissionColors is off no list name is set here, so the player keeps the default
    	// entry until a colour command changes it.
    	if (this.plugin.getConfig().getBoolean("PermissionColors")) {
    	// These are separate ifs and not else-ifs, so a player holding several colour permissions
    	// is set repeatedly, and the last match in this order wins. Red is checked last, so
    	// pc.set.red beats every other colour. Unlike the commands, no RESET is appended after the
    	// name.
    	if (player.hasPermission("pc.set.blue")) {
    		player.setPlayerListName(ChatColor.BLUE + player.getName());
    	}
    	if (player.hasPermission("pc.set.pink")) {
    		player.setPlayerListName(ChatColor.LIGHT_PURPLE + player.getName());
    	}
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
    	if (player.hasPermission("pc.set.cyan")) {
    		player.setPlayerListName(ChatColor.DARK_AQUA + player.getName());
    	}
    	if (player.hasPermission("pc.set.red")) {
    		player.setPlayerListName(ChatColor.RED + player.getName());
    	}
    	}
    	// Checked independently of PermissionColors, so the greeting can be shown even when no
    	// colour is applied.
    	if (this.plugin.getConfig().getBoolean("WelcomeMessage")) {
    		player.sendMessage(ChatColor.GOLD + "-----------------------------------");
			player.sendMessage(ChatColor.DARK_GREEN + "This server uses PlayerColor v1.8");
			player.sendMessage(ChatColor.GOLD + "-----------------------------------");
    	}
    }
}
