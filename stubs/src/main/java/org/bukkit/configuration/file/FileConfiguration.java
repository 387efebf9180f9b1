// Stands in for the Bukkit API's FileConfiguration, kept as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A config's values and its defaults. A value that is not set, or not of the type asked for,
 * reads as its default; with copyDefaults on, saving writes the defaults that are not set too.
 */
public class FileConfiguration {

	public static class Options {

		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public Options options() {
		return options;
	}

	public boolean getBoolean(String path) {
		Object value = values.get(path);
		Object fallback = defaults.get(path);
		return value instanceof Boolean ? (Boolean) value : fallback instanceof Boolean && (Boolean) fallback;
	}

	public void load(File file) throws IOException {
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> read = new Yaml().load(reader);
				if (read != null) {
					values.putAll(read);
				}
			}
		}
	}

	public void setDefaults(InputStream in) {
		Map<String, Object> read = new Yaml().load(in);
		if (read != null) {
			defaults.putAll(read);
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> written = new LinkedHashMap<>();
		if (options.copyDefaults) {
			written.putAll(defaults);
		}
		written.putAll(values);
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(style).dump(written, writer);
		}
	}
}
