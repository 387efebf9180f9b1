// Stands in for the web hosts the plugins reach (the files feed and the stats server), through
// the JVM's http.proxyHost and http.proxyPort settings.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.sun.net.httpserver.HttpServer;

/**
 * Listens on the loopback address: GET answers with the file of the folder that the request's
 * path names, whatever the host, and each POST body is printed and kept in posts.
 */
public final class WebStandIn {

	public final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
	private final HttpServer server;

	public WebStandIn(int port, File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			byte[] body = new byte[0];
			int status = 200;
			if ("POST".equals(exchange.getRequestMethod())) {
				String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				System.out.println("POST " + exchange.getRequestURI() + " " + text);
				posts.add(text);
			} else {
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (file.isFile()) {
					body = Files.readAllBytes(file.toPath());
				} else {
					status = 404;
				}
			}
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * java -cp bukkit-stand-in.jar standin.WebStandIn PORT FOLDER
	 */
	public static void main(String[] args) throws IOException {
		WebStandIn web = new WebStandIn(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Serving " + args[1] + " on port " + web.getPort());
	}
}
