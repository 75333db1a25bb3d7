/*
 * Stand-in for the promoted-app list server (https://appserver.example), which can't be reached
 * here: a loopback HTTP server that answers GET /utm_apps.php from stubs/appserver/apps.json, with
 * "{base}" in it replaced by its own address, and serves the logo files under stubs/appserver/logos.
 */
package appserver;

import com.android.volley.toolbox.HurlStack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppListServer {

    private final HttpServer server;

    public AppListServer() throws IOException {
        Path dir = Paths.get("stubs/appserver").toAbsolutePath();
        // Port 0 lets the system pick a free port, so baseUrl reads the real one back from the
        // bound address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/utm_apps.php", exchange -> {
            // The file is read again on every request, so edits show up without a restart.
            String json = new String(Files.readAllBytes(dir.resolve("apps.json")), "UTF-8");
            send(exchange, 200, "application/json", json.replace("{base}", baseUrl()).getBytes("UTF-8"));
        });
        server.createContext("/logos/", exchange -> {
            // Only the last path segment is kept, so /logos/x/y.png serves logos/y.png.
            Path file = dir.resolve("logos").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) {
                // Every file is sent as image/png, whatever its extension.
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's requests to the list server at this one. */
    public HurlStack.UrlRewriter rewriter() {
        // Only URLs holding that prefix change; any other URL goes out as it is.
        return url -> url.replace("https://appserver.example", baseUrl());
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // With an empty body the length is 0, which HttpServer takes as a chunked reply.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
