/*
 * Stand-in for the Unsplash API (api.unsplash.com) and its image host, for runs and tests on this
 * machine: a JDK HTTP server on loopback with its own store of small solid-colour JPEG photos that
 * it makes itself. It answers
 *   GET /collections/{id}/photos?page&per_page  a page of the store as a JSON array of photos, [] past the end
 *   GET /photos/{id}/download                   {"url": the photo's image}
 *   GET /images/{id}.jpg                        the image bytes
 * Every URL it writes points back at itself. As the real API does, the API calls need an
 * "Authorization: Client-ID <key>" header, are counted against a limit per key and cap per_page;
 * errors come as {"error": ..., "error_description": ...}.
 * Start it alone: java -cp target/classes standin.UnsplashStandIn [port]; it prints its base URL, to be
 * given to the app as the system property unsplash.api.url.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves a fixed store of generated photos over loopback HTTP. The constructor renders one
 * solid-colour JPEG per photo, binds the server to loopback and starts it, and handle routes each
 * request. Image requests skip the key check. Collection and download calls need a Client-ID
 * header and are counted per key before their JSON is built from the in-memory store.
 */
public final class UnsplashStandIn {
    private static final int[] COLOURS = {0xE53935, 0x43A047, 0x1E88E5, 0xFDD835, 0x8E24AA, 0xFB8C00, 0x00ACC1, 0x6D4C41};
    private static final String[] AUTHORS = {"Ann", "Ben", "Cleo", "Dan", "Eva", "Finn", "Gia", "Hugo"};
    private static final int WIDTH = 48;
    private static final int HEIGHT = 96;
    private static final Pattern PHOTOS = Pattern.compile("/collections/[^/]+/photos");
    private static final Pattern DOWNLOAD = Pattern.compile("/photos/p(\\d+)/download");
    private static final Pattern IMAGE = Pattern.compile("/images/p(\\d+)\\.jpg");
    private static final Pattern CLIENT_ID = Pattern.compile("Client-ID ([^,\\s]+)(,Bearer \\S+)?");

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final List<byte[]> images = new ArrayList<>();
    private final int maxPerPage;
    private final int rateLimit;
    private final Map<String, Integer> requestsByKey = new ConcurrentHashMap<>();

    /**
     * Serves photoCount photos, at most maxPerPage a page, and rateLimit API calls per client key;
     * port 0 takes a free port.
     */
    public UnsplashStandIn(int port, int photoCount, int maxPerPage, int rateLimit) throws IOException {
        this.maxPerPage = maxPerPage;
        this.rateLimit = rateLimit;
        for (int i = 0; i < photoCount; i++) {
            BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(COLOURS[i % COLOURS.length]));
            graphics.fillRect(0, 0, WIDTH, HEIGHT);
            graphics.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", bytes);
            images.add(bytes.toByteArray());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "unsplash-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, with a closing slash. */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher image = IMAGE.matcher(path);
            if (image.matches()) {
                int index = Integer.parseInt(image.group(1)) - 1;
                if (index < 0 || index >= images.size()) {
                    error(exchange, 404, "not_found", "Couldn't find Photo");
                } else {
                    // Any w query is ignored, so every size URL gives the same bytes, unlike the
                    // real image host, which resizes.
                    send(exchange, 200, "image/jpeg", images.get(index));
                }
                return;
            }
            Matcher download = DOWNLOAD.matcher(path);
            boolean photos = PHOTOS.matcher(path).matches();
            if (!photos && !download.matches()) {
                error(exchange, 404, "not_found", "Not found");
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // Only the header is read; the real API also takes the key as a client_id query
            // parameter, which here gets a 401.
            Matcher clientId = CLIENT_ID.matcher(authorization == null ? "" : authorization);
            if (!clientId.matches()) {
                error(exchange, 401, "unauthorized", "OAuth error: The access token is invalid");
                return;
            }
            // The count per key never resets while the server runs, unlike the real API, whose
            // limit is per hour.
            int used = requestsByKey.merge(clientId.group(1), 1, Integer::sum);
            exchange.getResponseHeaders().set("X-Ratelimit-Limit", String.valueOf(rateLimit));
            exchange.getResponseHeaders().set("X-Ratelimit-Remaining", String.valueOf(Math.max(0, rateLimit - used)));
            if (used > rateLimit) {
                error(exchange, 403, "rate_limited", "Rate Limit Exceeded");
            } else if (photos) {
                sendJson(exchange, 200, page(exchange.getRequestURI().getRawQuery()));
            } else {
                int index = Integer.parseInt(download.group(1)) - 1;
                if (index < 0 || index >= images.size()) {
                    error(exchange, 404, "not_found", "Couldn't find Photo");
                } else {
                    sendJson(exchange, 200, "{\"url\":\"" + base + "images/p" + (index + 1) + ".jpg?ixid=standin\"}");
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The page asked for, as a JSON array: page counts from 1, per_page is 10 unless given, capped at maxPerPage. */
    private String page(String query) {
        int page = Math.max(1, parameter(query, "page", 1));
        int perPage = Math.max(1, Math.min(maxPerPage, parameter(query, "per_page", 10)));
        StringBuilder json = new StringBuilder("[");
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, images.size()); i++) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(photo(i));
        }
        return json.append(']').toString();
    }

    private String photo(int index) {
        String id = "p" + (index + 1);
        String image = base + "images/" + id + ".jpg";
        String author = AUTHORS[index % AUTHORS.length];
        String user = author.toLowerCase();
        // Likes and both timestamps are the same fixed values for every photo, unlike the real
        // API, which gives each photo its own.
        return "{\"id\":\"" + id + "\",\"width\":" + WIDTH + ",\"height\":" + HEIGHT
                + ",\"color\":\"" + String.format("#%06x", COLOURS[index % COLOURS.length]) + "\",\"likes\":0,\"liked_by_user\":false"
                + ",\"created_at\":\"2024-01-01T00:00:00Z\",\"updated_at\":\"2024-01-01T00:00:00Z\""
                + ",\"urls\":{\"raw\":\"" + image + "\",\"full\":\"" + image + "\",\"regular\":\"" + image + "?w=1080\""
                + ",\"small\":\"" + image + "?w=400\",\"thumb\":\"" + image + "?w=200\"}"
                + ",\"links\":{\"self\":\"" + base + "photos/" + id + "\",\"html\":\"" + base + "photos/" + id + "\""
                + ",\"download\":\"" + image + "\",\"download_location\":\"" + base + "photos/" + id + "/download?ixid=standin\"}"
                + ",\"categories\":[],\"current_user_collections\":[]"
                + ",\"user\":{\"id\":\"u-" + user + "\",\"username\":\"" + user + "\",\"name\":\"" + author + "\",\"first_name\":\"" + author + "\""
                + ",\"total_photos\":1,\"links\":{\"self\":\"" + base + "users/" + user + "\",\"html\":\"" + base + "users/" + user + "\""
                + ",\"photos\":\"" + base + "users/" + user + "/photos\"}}}";
    }

    private static int parameter(String query, String name, int fallback) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && parts[0].equals(name)) {
                    try {
                        return Integer.parseInt(parts[1]);
                    } catch (NumberFormatException e) {
                        return fallback;
                    }
                }
            }
        }
        return fallback;
    }

    private static void error(HttpExchange exchange, int code, String error, String description) throws IOException {
        sendJson(exchange, code, "{\"error\":\"" + error + "\",\"error_description\":\"" + description + "\"}");
    }

    private static void sendJson(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        UnsplashStandIn standIn = new UnsplashStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0, 8, 30, 50);
        System.out.println("Unsplash stand-in at " + standIn.url());
    }
}
