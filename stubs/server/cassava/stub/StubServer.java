// Stand-in for the app's backend server (not part of this project): a small working replacement on the
// JDK's HttpServer with in-memory state, answering the paths the app's API classes name. Seed content
// comes from stubs/server/seed.json. RSA-encrypted request fields (the private key is not in the project)
// are kept as opaque values.
package cassava.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    /** One endpoint: computes the "data" of the answer, or throws ApiError. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** A business error: answered as {"code": code, "msg": msg}, or as a bare HTTP status. */
    public static final class ApiError extends Exception {
        final String code;
        final int status;

        public ApiError(String code, String msg) {
            this(200, code, msg);
        }

        ApiError(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** What a route sees of a request. */
    public final class Call {
        public final Map<String, String> query;
        public final JsonObject body;
        public final User user;

        Call(Map<String, String> query, JsonObject body, User user) {
            this.query = query;
            this.body = body;
            this.user = user;
        }

        /** The user of the x-cassava-token header; HTTP 401 without one, as the app expects. */
        public User requireUser() throws ApiError {
            if (user == null) throw new ApiError(401, "UNAUTHORIZED", "Token Invalid");
            return user;
        }

        /** A parameter from the query string or the JSON body. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String required(String name) throws ApiError {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError("PARAM_ERROR", name + " is required");
            return v;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/v1/", this::serve);
        Routes.register(this);
    }

    /** Starts a server on a port (0 picks a free one) with the seed data. */
    public static StubServer start(int port) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        StubServer server = new StubServer(port, new State(seed));
        server.http.start();
        return server;
    }

    /** The base the app's ReleaseServer host points at (system property cassava.server). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        http.stop(0);
    }

    public void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    public void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/v1/".length());
        String method = ex.getRequestMethod();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            else if (!text.isEmpty()) query.putAll(parseQuery(text));
        }
        User user = state.userByToken(ex.getRequestHeaders().getFirst("x-cassava-token"));
        Route route = routes.get(method + " " + path);
        int status = 200;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (route == null) {
            status = 404;
            answer.put("code", "NOT_FOUND");
            answer.put("msg", method + " " + path);
        } else {
            try {
                Object data;
                synchronized (state) {
                    data = route.handle(new Call(query, body, user));
                }
                answer.put("code", "OK");
                answer.put("msg", "");
                answer.put("data", data);
            } catch (ApiError e) {
                status = e.status;
                answer.put("code", e.code);
                answer.put("msg", e.getMessage());
            }
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Starts the server alone: java cassava.stub.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + server.baseUrl());
    }
}
