/* Stand-in for the app's content server (see README): java stubs/ContentServer.java <port> <data file> */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;

public class ContentServer {
	public static void main(String[] args) throws Exception {
		Path data = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getQuery();
			String page = "", list = null, items = "";
			for (String line : Files.readAllLines(data)) {
				if (line.startsWith("/")) {
					page = line;
				} else if (page.startsWith(path + " ")) {
					list = page.split(" ")[1];
					boolean wanted = true;
					for (String param : (query == null ? "" : query).split("&")) {
						wanted &= param.isEmpty() || line.contains(" " + param.replace("=", "=\"") + "\"");
					}
					items += wanted ? line.replace("pic=\"/", "pic=\"http://127.0.0.1:" + args[0] + "/") : "";
				}
			}
			Path file = data.resolveSibling(path.substring(1));
			byte[] body = list != null ? ("<response><" + list + ">" + items + "</" + list + "></response>").getBytes("UTF-8")
					: Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Content server on port " + args[0]);
	}
}
