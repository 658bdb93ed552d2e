// Stand-in for the game's config server and for the date server that the daily sign-in asks: a plain
// HTTP server on this machine (127.0.0.1, port 18080 or the first argument). A POST (the game's daily
// visit, JSON with channel and version) is answered with the JSON settings read from settings.json
// beside this file; a GET is answered with an empty 200 whose Date header gives the date.
// Run: java stubs/server/GameServer.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class GameServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path settings = Path.of(System.getProperty("settings", "stubs/server/settings.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, settings));
        server.start();
        System.out.println("game server stand-in on http://127.0.0.1:" + port + "/ with " + settings);
    }

    private static void answer(HttpExchange exchange, Path settings) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request);
        exchange.getResponseHeaders().set("Date",
                DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        if ("POST".equals(exchange.getRequestMethod())) {
            byte[] body = Files.readAllBytes(settings);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(200, -1);
        }
        exchange.close();
    }
}
