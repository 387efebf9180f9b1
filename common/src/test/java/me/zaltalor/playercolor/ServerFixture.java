package me.zaltalor.playercolor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.WebStandIn;

/**
 * Runs this module's plugin, from its built classes, on the server stand-in in a temporary
 * folder, with the JVM's HTTP proxy pointed at a web stand-in serving the folder web/.
 */
abstract class ServerFixture {

	@TempDir
	File folder;
	Server server;
	WebStandIn web;
	/**
	 * What Main has logged.
	 */
	final List<String> log = new CopyOnWriteArrayList<>();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private final Logger pluginLogger = Logger.getLogger("PlayerColor");
	private final Handler logHandler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			if (Main.class.getName().equals(record.getSourceClassName())) {
				log.add(record.getMessage());
			}
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@BeforeEach
	void startWeb() throws IOException {
		web = new WebStandIn(0, new File(folder, "web"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		pluginLogger.addHandler(logHandler);
	}

	@AfterEach
	void stopAll() {
		if (server != null) {
			server.stop();
		}
		web.stop();
		System.setOut(console);
		pluginLogger.removeHandler(logHandler);
	}

	/**
	 * Starts a server in the same folder and loads the plugin, as the start does.
	 */
	void enable() throws Exception {
		if (server != null) {
			server.stop();
		}
		server = new Server(new File(folder, "server"));
		server.load(new File("target/classes"));
	}

	void run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
	}

	String printed() {
		return out.toString(StandardCharsets.UTF_8);
	}

	List<String> messages(String name) {
		return server.getPlayer(name).getMessages();
	}

	String listName(String name) {
		return server.getPlayer(name).getPlayerListName();
	}

	File config() {
		return new File(folder, "server/plugins/PlayerColor/config.yml");
	}

	static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	/**
	 * Serves a files feed whose newest item is the given version.
	 */
	void serveFeed(String newest) throws IOException {
		write(new File(folder, "web/server-mods/playercolor/files.rss"), "<rss version=\"2.0\"><channel>"
				+ "<item><title>PlayerColor v" + newest + "</title><link>http://dev.bukkit.org/files/" + newest + "</link></item>"
				+ "<item><title>PlayerColor v1.0</title><link>http://dev.bukkit.org/files/1.0</link></item></channel></rss>");
	}
}
