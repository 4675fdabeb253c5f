/*
 * A stand-in for the telehealth platform's REST service, which the SDK talks to and which can't
 * be had here. It answers the SDK's calls over HTTP on 127.0.0.1 from an in-memory store, seeded
 * from stubs/data.json, and every link it hands out points back at itself.
 */
package com.taldavo.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's core: start/stop, a small router, the store and error replies. Each area
 * adds its routes and its rest links in a class of its own, registered in {@link #start()}.
 */
public class StandInServer {

    /** Answers one request; the returned object is sent as JSON (a FileReply as a file, null as an empty body). */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    /** An error reply: the HTTP status and the JSON the SDK parses into an SDKError. */
    public static class Failure extends RuntimeException {
        final int status;
        final String reason;

        public Failure(int status, String reason, String message) {
            super(message);
            this.status = status;
            this.reason = reason;
        }
    }

    /** One request as the handlers see it (reply headers, e.g. a token, go on the exchange). */
    public static class Request {
        public final HttpExchange exchange;
        public final Matcher path;
        public final String body;
        /** The body as sent, for binary (multipart) uploads. */
        public final byte[] bytes;

        Request(HttpExchange exchange, Matcher path, String body, byte[] bytes) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
            this.bytes = bytes;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /** Query parameters and form fields of the body, decoded; of a repeated one, the last value. */
        public Map<String, String> params() {
            final Map<String, String> params = new HashMap<>();
            forEachParam(params::put);
            return params;
        }

        /** Every value of a query parameter or form field that may be repeated, in order. */
        public List<String> all(String name) {
            final List<String> values = new ArrayList<>();
            forEachParam((key, value) -> {
                if (key.equals(name)) {
                    values.add(value);
                }
            });
            return values;
        }

        private void forEachParam(BiConsumer<String, String> action) {
            final String type = String.valueOf(header("Content-Type"));
            final String form = type.startsWith("application/x-www-form-urlencoded") ? body : null;
            for (String pairs : new String[]{exchange.getRequestURI().getRawQuery(), form}) {
                if (pairs == null || pairs.isEmpty()) {
                    continue;
                }
                for (String pair : pairs.split("&")) {
                    final String[] kv = pair.split("=", 2);
                    action.accept(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private record Route(String method, Pattern path, Handler handler) {
    }

    /** A handler's result sent as a file: these bytes, with this media type. */
    public record FileReply(String type, byte[] bytes) {
    }

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    public final Gson gson = new Gson();
    /** The in-memory store: data.json's content, which the routes read and change. */
    public final JsonObject store;
    /** The rest links handed out on API-key validation: rel to path on this server. */
    public final Map<String, String> restLinks = new LinkedHashMap<>();
    /** The links each consumer carries: rel to path on this server, "{id}" standing for its id. */
    public final Map<String, String> consumerLinks = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final List<Route> routes = new ArrayList<>();
    private final int requestedPort;
    private HttpServer server;

    public StandInServer(int port, Path dataFile) throws IOException {
        this.requestedPort = port;
        this.store = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    /** Binds 127.0.0.1 on the port given (0: any free one) and starts answering. */
    public StandInServer start() throws IOException {
        // one line per area
        InitializationRoutes.register(this);
        MemberRoutes.register(this);
        HealthRoutes.register(this);
        VisitRoutes.register(this);
        RecordsRoutes.register(this);
        AppointmentRoutes.register(this);
        AccountRoutes.register(this);
        DependentRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Adds a route; pathRegex must match the whole path, its groups reach the handler. */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** A link in the SDK's shape, {"url": ...}, to a path on this server. */
    public JsonObject link(String path) {
        final JsonObject link = new JsonObject();
        link.addProperty("url", baseUrl() + path);
        return link;
    }

    /** A "links" map, {rel: {"url": ...}}, from rel, path pairs. */
    public JsonObject links(String... relsAndPaths) {
        final JsonObject links = new JsonObject();
        for (int i = 0; i < relsAndPaths.length; i += 2) {
            links.add(relsAndPaths[i], link(relsAndPaths[i + 1]));
        }
        return links;
    }

    /** The "links" map of the consumer with this encrypted id. */
    public JsonObject consumerLinks(String consumerId) {
        final JsonObject links = new JsonObject();
        consumerLinks.forEach((rel, path) -> links.add(rel, link(path.replace("{id}", consumerId))));
        return links;
    }

    /** A new id in the SDK's shape, {"encryptedId": ...}. */
    public JsonObject newId() {
        final JsonObject id = new JsonObject();
        id.addProperty("encryptedId", "id" + ids.incrementAndGet());
        return id;
    }

    /** The encrypted id of a record with an id in the SDK's shape. */
    public static String id(JsonObject record) {
        return record.getAsJsonObject("id").get("encryptedId").getAsString();
    }

    /** The element whose key ("id": its encrypted id) has this value, emails in any case; null if none. */
    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            final JsonObject object = element.getAsJsonObject();
            final JsonElement field = object.get(key);
            final String text = "id".equals(key) ? id(object) : field == null || field.isJsonNull() ? null : field.getAsString();
            if (value != null && ("email".equals(key) ? value.equalsIgnoreCase(text) : value.equals(text))) {
                return object;
            }
        }
        return null;
    }

    /** As {@link #find}, but a 404 Failure when there is none. */
    public static JsonObject get(JsonArray array, String key, String value) {
        final JsonObject found = find(array, key, value);
        if (found == null) {
            throw new Failure(404, "NOT_FOUND", "nothing with " + key + " " + value);
        }
        return found;
    }

    /** {key: value}, the shape of the server's wrapped answers. */
    public static JsonObject wrap(String key, JsonElement value) {
        final JsonObject reply = new JsonObject();
        reply.add(key, value);
        return reply;
    }

    /** A date and time in the SDK's format (2024-05-01T14:30:00+0200) as epoch milliseconds; a 400 Failure otherwise. */
    public static long epochMillis(String dateTime) {
        try {
            return OffsetDateTime.parse(dateTime, DATE_TIME).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new Failure(400, "FIELD_INVALID_FORMAT", "not a date: " + dateTime);
        }
    }

    /** The parent's object under key, made empty if it had none. */
    public static JsonObject object(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    /** The parent's array under key, made empty if it had none. */
    public static JsonArray array(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonArray());
        }
        return parent.getAsJsonArray(key);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        final byte[] sent = exchange.getRequestBody().readAllBytes();
        final String body = new String(sent, StandardCharsets.UTF_8);
        final String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] reply;
        try {
            Object result = null;
            boolean found = false;
            for (Route route : routes) {
                final Matcher matcher = route.path.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    result = route.handler.handle(new Request(exchange, matcher, body, sent));
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new Failure(404, "NOT_FOUND", "no such resource: " + path);
            }
            if (result instanceof FileReply file) {
                type = file.type();
                reply = file.bytes();
            } else {
                final String text = result == null ? "" : result instanceof JsonElement ? result.toString() : gson.toJson(result);
                reply = text.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure f) {
            status = f.status;
            reply = error(f.status, f.reason, f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            reply = error(500, "SERVER_ERROR", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static JsonObject error(int status, String reason, String message) {
        final JsonObject error = new JsonObject();
        error.addProperty("olcError", reason);
        error.addProperty("message", message);
        error.addProperty("httpResponseCode", status);
        return error;
    }

    /** Starts the server: port from the first argument or -Dstandin.port (0: any free port). */
    public static void main(String[] args) throws IOException {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 0);
        final StandInServer server = new StandInServer(port, Path.of(System.getProperty("standin.data", "stubs/data.json"))).start();
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
