package me.zaltalor.playercolor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reports to the stats server that this server runs the plugin: the server's id, the plugin's name
 * and version and the number of players online, once at start and then every ten minutes.
 */
public class Metrics {

	private static final String REPORT_URL = "http://mcstats.org/report/";
	private static final long PERIOD_TICKS = 20L * 60 * 10;

	private final JavaPlugin plugin;
	private final String serverId;

	/**
	 * Reads the server's id from plugins/Metrics/metrics.properties, or makes a random one and
	 * writes it there on first use.
	 */
	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(plugin.getDataFolder().getParentFile(), "Metrics/metrics.properties");
		Properties settings = new Properties();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				settings.load(in);
			}
		}
		if (settings.getProperty("server-id") == null) {
			settings.setProperty("server-id", UUID.randomUUID().toString());
			file.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file)) {
				settings.store(out, "Stats settings");
			}
		}
		serverId = settings.getProperty("server-id");
	}

	public void start() {
		plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, this::report, 0L, PERIOD_TICKS);
	}

	/**
	 * A report that fails is logged; the next one is tried all the same.
	 */
	private void report() {
		String name = plugin.getDescription().getName();
		String body = "server=" + encode(serverId) + "&plugin=" + encode(name) + "&version=" + encode(plugin.getDescription().getVersion())
				+ "&players=" + plugin.getServer().getOnlinePlayers().size();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(REPORT_URL + encode(name)).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			connection.getInputStream().close();
		} catch (IOException e) {
			plugin.getLogger().warning("Could not submit stats: " + e);
		}
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
