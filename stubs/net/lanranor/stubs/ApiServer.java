// Stand-in for the event platform's API server: keeps the persons that the app sends in memory.
// Start it with: java stubs/net/lanranor/stubs/ApiServer.java [port]
package net.lanranor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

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
        String body = new String(exchange.getRequestBody().readAllBytes());
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        int status = 405;
        if (!body.matches(".*\"email\":\"[^\"]+\".*")) {
            status = 400;
        } else if (method.equals("POST") && path.length == 2) {
            persons.put(nextId++, body);
            status = 201;
        } else if (method.equals("PUT") && path.length == 3) {
            status = persons.replace(Integer.valueOf(path[2]), body) != null ? 200 : 404;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }
}
