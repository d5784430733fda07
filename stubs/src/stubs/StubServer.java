/*
 * Stand-in for the survey servers the app talks to, for tests and for the start command. It is
 * not the real server: one small HTTP server on 127.0.0.1 that does the work of the endpoints
 * the app calls.
 *   POST /form4.php, /plotdescription2.php  keeps each posted row by its id: {"code":1}, or
 *                                           {"code":0} when the row has no id or that id is kept
 *   POST /User/appLogin                     checks email and password against data/users.txt and
 *                                           answers the hierarchy of data/hierarchy.json
 *   POST /form_definition.php               answers the question rows of data/forms/<form_id>.json
 * slow(millis) makes the first three answer only after that long, as a slow server does.
 * Run alone with: java stubs/src/stubs/StubServer.java [port]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private final HttpServer server;
    private final File data;
    private final Map<String, Map<String, Map<String, String>>> kept = new HashMap<>();
    private volatile int delay;

    /** Starts on the given port of 127.0.0.1 (0 for any free one), reading its files from data. */
    public StubServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/form4.php", late(this::keep));
        server.createContext("/plotdescription2.php", late(this::keep));
        server.createContext("/User/appLogin", late(this::login));
        server.createContext("/form_definition.php", this::form);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void slow(int millis) {
        delay = millis;
    }

    private HttpHandler late(HttpHandler handler) {
        return exchange -> {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            handler.handle(exchange);
        };
    }

    /** The rows kept so far for an endpoint, in the order they came. */
    public synchronized List<Map<String, String>> rows(String path) {
        return new ArrayList<>(kept.getOrDefault(path, new LinkedHashMap<>()).values());
    }

    private synchronized void keep(HttpExchange exchange) throws IOException {
        Map<String, String> row = params(exchange);
        Map<String, Map<String, String>> table = kept.computeIfAbsent(exchange.getHttpContext().getPath(), p -> new LinkedHashMap<>());
        String id = row.get("id");
        if (id == null || id.isEmpty() || table.containsKey(id)) {
            reply(exchange, "{\"code\":0}");
            return;
        }
        table.put(id, row);
        reply(exchange, "{\"code\":1}");
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = params(exchange);
        String user = form.get("email") + " " + form.get("password");
        if (Files.readAllLines(new File(data, "users.txt").toPath()).contains(user)) {
            String hierarchy = new String(Files.readAllBytes(new File(data, "hierarchy.json").toPath()), StandardCharsets.UTF_8);
            reply(exchange, "{\"status\":\"success\",\"data\":" + hierarchy + "}");
        } else {
            reply(exchange, "{\"status\":\"failure\",\"message\":\"Invalid email or password\"}");
        }
    }

    private void form(HttpExchange exchange) throws IOException {
        File rows = new File(data, "forms/" + params(exchange).get("form_id") + ".json");
        reply(exchange, rows.isFile() ? new String(Files.readAllBytes(rows.toPath()), StandardCharsets.UTF_8) : "[]");
    }

    /** The form-encoded body; the app's UrlEncodedFormEntity writes it in ISO-8859-1. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.ISO_8859_1);
                params.put(key, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/data"));
        System.out.println("Stub server at " + server.url());
    }
}
