/*
 * On each player join, sets the tab-list color from the pc.set.* permissions the player holds. It
 * also sends a short banner when the plugin's WelcomeMessage setting is true.
 */
package me.zaltalor.playercolor;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
	public Main plugin;
	public Main Player;
	public Main hasPermission;
	/**
	 * Keeps the plugin so the handler can read its config at join time.
	 */
	public PlayerListener(Main instance) {
		plugin = instance;
	}
	
	/**
	 * HIGHEST priority runs this after handlers of lower priority for the same join.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent e) {
		final Player player = e.getPlayer();
		// These checks are separate ifs, not else-if, so each granted permission overwrites the
		// last; a player holding both pc.set.blue and pc.set.red ends up red, since red is checked
		// last.
		if (player.hasPermission("pc.set.blue")) {
			player.setPlayerListName(ChatColor.BLUE + player.getName());
		} if (player.hasPermission("pc.set.pink")) {
			player.setPlayerListName(ChatColor.LIGHT_PURPLE + player.getName());
		} if (player.hasPermission("pc.set.purple")) {
			player.setPlayerListName(ChatColor.DARK_PURPLE + player.getName());
		} if (player.hasPermission("pc.set.gold")) {
			player.setPlayerListName(ChatColor.GOLD + player.getName());
		} if (player.hasPermission("pc.set.aqua")) {
			player.setPlayerListName(ChatColor.AQUA + player.getName());
		} if (player.hasPermission("pc.set.yellow")) {
			player.setPlayerListName(ChatColor.YELLOW + player.getName());
		} if (player.hasPermission("pc.set.green")) {
			player.setPlayerListName(ChatColor.GREEN + player.getName());
		} if (player.hasPermission("pc.set.black")) {
			player.setPlayerListName(ChatColor.BLACK + player.getName());
		} if (player.hasPermission("pc.set.red")) {
			player.setPlayerListName(ChatColor.RED + player.getName());
		} if (plugin.getConfig().getBoolean("WelcomeMessage") == true) {
			e.getPlayer().sendMessage(ChatColor.GOLD + "-----------------------------------");
			e.getPlayer().sendMessage(ChatColor.DARK_GREEN + "This server uses PlayerColor v.1.4");
			e.getPlayer().sendMessage(ChatColor.GOLD + "-----------------------------------");
		}
	}
}
