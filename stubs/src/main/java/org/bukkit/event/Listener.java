// Stands in for the Bukkit API's Listener.
package org.bukkit.event;

/**
 * Marks a class whose @EventHandler methods PluginManager.registerEvents registers.
 */
public interface Listener {
}
