/*
 * Stand-in for the weather server that WeatherService asks, which can't be had here. It serves
 * GET /weather?city=ID from a data file that its caller gives it: a JSON array of replies in the
 * service's format, each with the "id" of its city. It answers the requested city's reply, the
 * first city's when none is named, and 404 for a city it doesn't hold.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public final class WeatherServerStub {
    private final JSONArray cities;
    private final HttpServer server;
    /** The requests answered so far. */
    public final AtomicInteger requests = new AtomicInteger();

    /** Starts serving dataFile on a free port of this machine. */
    public WeatherServerStub(String dataFile) throws Exception {
        cities = new JSONArray(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/weather", this::answer);
        server.start();
    }

    /** The address to give the weather server setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/weather";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String query = exchange.getRequestURI().getRawQuery();
        String city = query != null && query.startsWith("city=")
                ? URLDecoder.decode(query.substring(5), "UTF-8") : null;
        JSONObject reply = city == null ? cities.optJSONObject(0) : null;
        for (int i = 0; reply == null && i < cities.length(); i++) {
            if (cities.optJSONObject(i).optString("id").equalsIgnoreCase(city)) {
                reply = cities.optJSONObject(i);
            }
        }
        byte[] body = (reply == null ? "no such city" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
