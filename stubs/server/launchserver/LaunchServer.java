/*
 * Stand-in for the app maker's launch server, which can't be had. It answers every GET on
 * localhost, at the port that string izok11ghh5n0d9e1 names, with the reply lines it is given:
 * status, country info, promo tag, alert title, alert text, store URL. With no lines at all it
 * answers 204 No Content, so that a run can see the app's non-200 path.
 *
 * Run from the project's root: java stubs/server/launchserver/LaunchServer.java [reply file]
 * (the reply file defaults to stubs/server/reply.txt).
 */
package launchserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public final class LaunchServer {

    public static final int PORT = 18765;
    public static final String REPLY_FILE = "stubs/server/reply.txt";

    public static HttpServer start(List<String> lines) throws IOException {
        final byte[] body = lines.isEmpty() ? new byte[0]
                : (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(body.length == 0 ? 204 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : REPLY_FILE;
        start(Files.readAllLines(Paths.get(file)));
        System.out.println("Launch server stand-in on http://localhost:" + PORT + "/ answering " + file);
    }
}
