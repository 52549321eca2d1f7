// Stand-in for the weather server (weather.example: /q, /q2, /q3) and the reverse geocoder
// (api.map.baidu.com/geocoder/v2/) that WeatherUpdateService asks; it answers from the city table in cities.txt.
// Run: java weatherserver.WeatherServer [port] (80 by default) from the project folder.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> cities = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/weatherserver/cities.txt"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) cities.add(line.split(","));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, cities));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> cities) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body = null;
        if (path.equals("/geocoder/v2/")) {
            // Whatever the parameters, the stub reads only location and always wraps its answer in
            // the renderReverse callback; the public geocoder requires an access key and returns
            // more address fields than province, city and district.
            body = "renderReverse&&renderReverse(" + geocode(cities, q.get("location")) + ")";
        } else {
            for (String[] c : cities) {
                if (path.equals("/q2") || path.equals("/q3") && c[0].equals(q.get("n"))
                        || path.equals("/q") && c[1].equals(q.get("r1")) && c[2].equals(q.get("r2"))
                        && ("".equals(q.get("r3")) || c[3].equals(q.get("r3")))) {
                    body = String.format("{\"c\":200,\"n\":%s,\"w\":%s,\"t\":%s,\"r\":\"%s\"}", c[0], c[6], c[7], c[8]);
                    break;
                }
            }
        }
        byte[] bytes = (body != null ? body : "{\"c\":404}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The address of the table's city nearest to "latitude,longitude". */
    private static String geocode(List<String[]> cities, String location) {
        String[] near = null;
        try {
            String[] ll = location.split(",");
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]), best = Double.MAX_VALUE;
            for (String[] c : cities) {
                double d = Math.pow(Double.parseDouble(c[4]) - lat, 2) + Math.pow(Double.parseDouble(c[5]) - lng, 2);
                if (d < best) {
                    best = d;
                    near = c;
                }
            }
        } catch (RuntimeException e) {
            near = null;
        }
        if (near == null) return "{\"status\":1}";
        return String.format("{\"status\":0,\"result\":{\"addressComponent\":{\"province\":\"%s\",\"city\":\"%s\",\"district\":\"%s\"}}}",
                near[1], near[2], near[3]);
    }
}
