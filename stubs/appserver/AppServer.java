/*
 * Stand-in for the app server, run on this machine by the tests and the start. It pages the top
 * app lists in stubs/apps.json, PAGE_SIZE apps a page, and keeps each report posted to it in posts.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {

    /** The port that the app's app_server_url setting names. */
    public static final int PORT = 8089;
    public static final int PAGE_SIZE = 3;
    public static final List<Post> posts = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public record Post(String uri, byte[] body) {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Map<String, List<Object>> lists = new Gson().fromJson(
                new String(Files.readAllBytes(Paths.get("stubs/apps.json")), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Object>>>() { }.getType());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/app/top", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            List<Object> list = lists.get(query.get("showed"));
            Map<String, Object> answer = new HashMap<>();
            if (list == null) {
                answer.put("code", 404);
            } else {
                int from = Math.min((Integer.parseInt(query.get("page")) - 1) * PAGE_SIZE, list.size());
                answer.put("code", 200);
                answer.put("data", Collections.singletonMap("apps",
                        list.subList(from, Math.min(from + PAGE_SIZE, list.size()))));
            }
            reply(exchange, new Gson().toJson(answer));
        });
        server.createContext("/report", exchange -> {
            posts.add(new Post(exchange.getRequestURI().toString(), exchange.getRequestBody().readAllBytes()));
            reply(exchange, "{\"code\":200}");
        });
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
