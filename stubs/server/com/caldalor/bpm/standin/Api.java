package com.caldalor.bpm.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's API front: routing of the paths under /api/, the parameters the app
 * sends (query string, form body, JSON body), the session cookie, and the response envelope that
 * http/BaseCallModel reads: {"errno", "msg", "data"}, always with HTTP 200.
 *
 * errno "0" is success, "6" asks the app to log in again (any guarded path without a live session),
 * "2" carries a list of field errors in data (only where the interface declares String[] or Object),
 * "1024" a company that is not set up yet, "1" any other failure with its text in msg.
 */
final class Api {

    /** What the Retrofit interface declares as the data type of a path; decides how errors look. */
    enum Kind { STRING, LIST, BEAN, ANY }

    interface Handler {
        Object handle(Call call);
    }

    static final String COOKIE = "SID";

    private static final class Route {
        final Kind kind;
        final boolean open;
        final Handler handler;

        Route(Kind kind, boolean open, Handler handler) {
            this.kind = kind;
            this.open = open;
            this.handler = handler;
        }
    }

    private final StandInServer server;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    Api(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** A path that needs a live session. */
    void on(String path, Kind kind, Handler handler) {
        routes.put(path, new Route(kind, false, handler));
    }

    /** A path that works without a session (log-in, registration, verification codes). */
    void open(String path, Kind kind, Handler handler) {
        routes.put(path, new Route(kind, true, handler));
    }

    void serve(HttpExchange exchange, String path) throws IOException {
        Route route = routes.get(path);
        Call call = new Call(exchange, sessionId(exchange));
        Map<String, Object> envelope;
        if (route == null) {
            server.log("no such path: /api/" + path);
            write(exchange, 404, reply("1", "No such path: " + path, null), null);
            return;
        }
        synchronized (store) {
            call.session = store.sessions.get(call.sessionId);
            call.user = call.session == null ? null : store.users.get(call.session.uid);
            if (call.user == null && !route.open) {
                envelope = reply("6", "Please log in", null);
            } else {
                try {
                    envelope = reply("0", "", route.handler.handle(call));
                } catch (Fail fail) {
                    envelope = failure(fail, route.kind);
                }
            }
        }
        write(exchange, 200, envelope, call.newSession);
    }

    private static Map<String, Object> reply(String errno, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errno", errno);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    /** Field errors travel as a list only where the declared type can hold one. */
    private static Map<String, Object> failure(Fail fail, Kind kind) {
        String text = String.join("; ", fail.messages);
        if ("2".equals(fail.errno) && kind != Kind.LIST && kind != Kind.ANY) {
            return reply("1", text, null);
        }
        return reply(fail.errno, text, "2".equals(fail.errno) ? fail.messages : null);
    }

    private void write(HttpExchange exchange, int status, Map<String, Object> envelope, Store.Session newSession)
            throws IOException {
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        if (newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + newSession.sid + "; Path=/; HttpOnly");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app sends its stored cookie string verbatim ("SID=x;" and possibly ";;"). */
    static String sessionId(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String pair = part.trim();
                if (pair.startsWith(COOKIE + "=")) {
                    return pair.substring(COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    /** One request: its parameters, its session and user, and a session to hand out. */
    static final class Call {
        final Map<String, List<String>> params = new HashMap<>();
        JsonObject json;
        final String sessionId;
        /** The host and port the app reached this server at (for links back to it). */
        final String host;
        /** The app's language, from its lang header: "ch", "tw" or "en". */
        final String lang;
        Store.Session session;
        Store.User user;
        Store.Session newSession;

        Call(HttpExchange exchange, String sessionId) throws IOException {
            this.sessionId = sessionId;
            String reached = exchange.getRequestHeaders().getFirst("Host");
            host = reached == null ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : reached;
            lang = exchange.getRequestHeaders().getFirst("lang");
            parse(exchange.getRequestURI().getRawQuery());
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                json = new JsonParser().parse(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        add(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            } else if (!body.isEmpty()) {
                parse(body);
            }
        }

        private void parse(String encoded) throws UnsupportedEncodingException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                add(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        /** The first value sent under this name, trimmed; "" when absent. */
        String p(String name) {
            List<String> values = params.get(name);
            return values == null ? "" : values.get(0).trim();
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        int i(String name, int otherwise) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The value, or a field error naming it when it is empty. */
        String need(String name) {
            String value = p(name);
            if (value.isEmpty()) {
                throw Fail.invalid(name + " is required");
            }
            return value;
        }

        /** The company of the logged-in user, or a failure when the user has none yet. */
        Store.Company company(Store store) {
            Store.Company company = user == null ? null : store.companies.get(user.cid);
            if (company == null) {
                throw Fail.of("Create your company first");
            }
            return company;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        return readAll(exchange.getRequestBody());
    }

    /** A refused request: thrown by handlers, turned into the envelope by the router. */
    static final class Fail extends RuntimeException {
        final String errno;
        final List<String> messages;

        private Fail(String errno, List<String> messages) {
            super(String.join("; ", messages));
            this.errno = errno;
            this.messages = messages;
        }

        static Fail of(String message) {
            return new Fail("1", Collections.singletonList(message));
        }

        static Fail invalid(String... messages) {
            return new Fail("2", Arrays.asList(messages));
        }

        static Fail invalid(List<String> messages) {
            return new Fail("2", new ArrayList<>(messages));
        }

        static Fail notSetUp() {
            return new Fail("1024", Collections.singletonList("The company is not set up yet"));
        }
    }
}
