// Stands in for the Bukkit API's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A plugin's plugin.yml: its name, version, main class and commands.
 */
public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	public String getName() {
		// A missing name gives the text "null" here; Bukkit rejects a plugin.yml without one.
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public String getFullName() {
		return getName() + " v" + getVersion();
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = yaml.get("commands");
		return commands == null ? Collections.emptyMap() : (Map<String, Map<String, Object>>) commands;
	}
}
