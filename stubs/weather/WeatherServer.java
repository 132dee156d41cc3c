/*
 * Stand-in for the weather service: an HTTP server on this machine answering from a table of places.
 *   GET /locations?lat=..&lon=..  the nearest place: {"key":..,"city":..}
 *   GET /conditions/KEY           its current conditions: {"temperature":..,"text":..}
 */
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through one handler, which picks the place with the smallest distance, scaling
 * the longitude difference by the cosine of the queried latitude, or matches the key after
 * /conditions/; any other path or query gets 404 with no body.
 */
public class WeatherServer {
    // key, city, latitude, longitude, temperature in °C, weather text
    private static final Object[][] PLACES = {
            {"1", "Lisbon", 38.72, -9.14, 21.5, "Sunny"},
            {"2", "Oslo", 59.91, 10.75, -3.0, "Snow"},
            {"3", "Nairobi", -1.29, 36.82, 24.0, "Partly cloudy"},
    };
    private static final Pattern COORDINATES = Pattern.compile("lat=([-\\d.E]+)&lon=([-\\d.E]+)");
    private final HttpServer server;

    /** Starts serving on port of localhost; 0 takes a free one. */
    public WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", WeatherServer::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), body = null;
        Matcher query = COORDINATES.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        if (path.equals("/locations") && query.matches()) {
            double lat = Double.parseDouble(query.group(1)), lon = Double.parseDouble(query.group(2));
            Object[] nearest = Arrays.stream(PLACES).min(Comparator.comparingDouble(place -> Math.hypot(
                    lat - (double) place[2], (lon - (double) place[3]) * Math.cos(Math.toRadians(lat))))).get();
            body = String.format(Locale.ROOT, "{\"key\":\"%s\",\"city\":\"%s\"}", nearest[0], nearest[1]);
        }
        for (Object[] place : PLACES) {
            if (path.equals("/conditions/" + place[0])) {
                body = String.format(Locale.ROOT, "{\"temperature\":%.1f,\"text\":\"%s\"}", place[4], place[5]);
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, 0);
        if (body != null) exchange.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new WeatherServer(Integer.parseInt(args[0]));
    }
}
