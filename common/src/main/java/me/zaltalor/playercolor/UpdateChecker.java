package me.zaltalor.playercolor;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.plugin.java.JavaPlugin;
import org.w3c.dom.Element;

/**
 * Reads the plugin's files feed, whose first item is the newest file, and tells whether that
 * file is another version than the one running.
 */
public class UpdateChecker {

	private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)*");

	private final JavaPlugin plugin;
	private final String feedUrl;
	private String version;
	private String link;

	public UpdateChecker(JavaPlugin plugin, String feedUrl) {
		this.plugin = plugin;
		this.feedUrl = feedUrl;
	}

	/**
	 * The version is the number in the newest item's title ("PlayerColor v1.9" gives 1.9). A feed
	 * that can't be read or parsed gives false, so enabling carries on.
	 */
	public boolean updateNeeded() {
		try {
			URLConnection connection = new URL(feedUrl).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			Element item;
			try (InputStream in = connection.getInputStream()) {
				item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("item").item(0);
			}
			Matcher number = VERSION.matcher(item.getElementsByTagName("title").item(0).getTextContent());
			if (!number.find()) {
				return false;
			}
			version = number.group();
			link = item.getElementsByTagName("link").item(0).getTextContent().trim();
			return !version.equals(plugin.getDescription().getVersion());
		} catch (Exception e) {
			return false;
		}
	}

	public String getVersion() {
		return version;
	}

	public String getLink() {
		return link;
	}
}
