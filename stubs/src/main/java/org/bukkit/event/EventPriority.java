// Stands in for the Bukkit API's EventPriority.
package org.bukkit.event;

/**
 * The order in which handlers of one event run: NORMAL ones first, HIGHEST ones after them.
 */
public enum EventPriority {
	NORMAL, HIGHEST
}
