// Stands in for the Bukkit API's CommandSender.
package org.bukkit.command;

/**
 * Whoever types a command: a player or the console.
 */
public interface CommandSender {

	void sendMessage(String message);
}
