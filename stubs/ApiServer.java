// Stand-in for the event platform's API server: stores the persons that the app posts, in memory.
// Start it with: java stubs/ApiServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class ApiServer {

    private static final Pattern EMAIL = Pattern.compile("\"email\"\\s*:\\s*\"[^\"]+\"");

    /** The stored persons' JSON bodies by id. */
    public final Map<Integer, String> persons = new ConcurrentHashMap<>();
    private final HttpServer server;
    private int nextId = 1;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/persons", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        int status;
        if (!EMAIL.matcher(body).find()) {
            status = 400;
        } else if (method.equals("POST") && path.length == 2) {
            persons.put(nextId++, body);
            status = 201;
        } else if (method.equals("PUT") && path.length == 3) {
            Integer id = Integer.valueOf(path[2]);
            status = persons.replace(id, body) != null ? 200 : 404;
        } else {
            status = 405;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new ApiServer(port);
        System.out.println("API server stand-in on http://localhost:" + port);
    }
}
