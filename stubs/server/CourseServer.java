package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's course server, which can't be had: a plain HTTP server on 127.0.0.1 that
 * answers POST|GET /<host>/<path> with the file <data>/<host>/<path>@<param>=<value>.json for a
 * posted (or query) parameter where one exists, else <data>/<host>/<path>.json, else the file
 * <data>/<host>/<path> itself (images, subtitles …); 404 when there is none. It keeps every request
 * it got. The app reaches it through the system property ucmooc.server (see com.a.a.a.m).
 */
public class CourseServer {
    /** One request as it arrived: method, path (/<host>/<path>), parameters, headers (lower case). */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, String> headers = new HashMap<String, String>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<Request>();
    private final File mData;
    private final HttpServer mServer;

    /** Port 0 takes any free port. */
    public CourseServer(File data, int port) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::answer);
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        }
        readParams(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            readParams(new String(body, StandardCharsets.UTF_8), request.params);
        }
        requests.add(request);

        File file = find(request);
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] answer = Files.readAllBytes(file.toPath());
        String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8"
                : URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private File find(Request request) {
        for (Map.Entry<String, String> param : new TreeMap<String, String>(request.params).entrySet()) {
            File variant = new File(mData, request.path + "@" + param.getKey() + "=" + param.getValue() + ".json");
            if (variant.isFile()) {
                return variant;
            }
        }
        File json = new File(mData, request.path + ".json");
        if (json.isFile()) {
            return json;
        }
        File raw = new File(mData, request.path);
        return raw.isFile() ? raw : null;
    }

    private static void readParams(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
