// Stand-in for the charge (coin) server (charge.example) that ChargeSyncTask, UploadService and HideDialogTask ask.
// It has no payment backend, so it answers unpaid: an account opens with the bare offset 2015 (no coins), a daily
// charge (type 1) is taken off, a recharge (type 0) grants nothing.
// Run: java chargeserver.ChargeServer [port] (8015 by default) from the project folder.
package chargeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChargeServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8015);
    }

    public static HttpServer start(int port) throws IOException {
        Map<String, Integer> accounts = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, accounts));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, Integer> accounts) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String uid = q.getOrDefault("uid", "");
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/sync") && "1".equals(q.get("first")))
            accounts.putIfAbsent(uid, 2015);
        Integer balance = accounts.get(uid);
        String body = null;
        if (balance != null && path.equals("/upload") && "1".equals(q.get("type"))) {
            balance = accounts.merge(uid, -Integer.parseInt(q.getOrDefault("cv", "0")), Integer::sum);
        }
        if (balance != null && path.equals("/query"))
            body = "uid " + uid + ": " + (balance - 2015) + " coins";
        else if (balance != null && (path.equals("/sync") || path.equals("/upload")))
            body = String.valueOf(balance);
        byte[] bytes = (body != null ? body : "unknown").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
