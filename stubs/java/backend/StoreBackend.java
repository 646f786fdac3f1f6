// Stand-in for the store's backend (not available): a small HTTP server on 127.0.0.1 that answers
// the app's api.php/portal/... paths with the {code, msg, data} envelope, from its own state.
// Start: mvn -q compile exec:java -Dexec.mainClass=backend.StoreBackend [-Dexec.args=PORT]
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StoreBackend {
    /** An endpoint: request parameters in, the envelope out. */
    interface Endpoint {
        Map<String, Object> answer(Map<String, String> params) throws IOException;
    }

    static final class User {
        String mobile;
        String password;
        String nickname;
        String avatar = "";
        String invitationCode;
        String invitedBy;
        String token;
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    public StoreBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "store-backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        endpoints.put("login/send_sms", this::sendSms);
        endpoints.put("login/register", this::register);
        endpoints.put("login/login", this::login);
        endpoints.put("login/Forget_password", this::forgetPassword);
    }

    public static StoreBackend start(int port) throws IOException {
        StoreBackend backend = new StoreBackend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        StoreBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("store backend on " + backend.url());
    }

    /** The address the app saves as its domain, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code issued to this number (what the user reads off the phone). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.equals("/")) {
                send(exchange, 200, "text/html; charset=utf-8", "<html><body>store</body></html>");
            } else if (path.endsWith("/url.txt")) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("url", url());
                entry.put("random", String.valueOf(random.nextInt(1000)));
                send(exchange, 200, "text/plain; charset=utf-8",
                        gson.toJson(Map.of("urlList", java.util.List.of(entry))));
            } else {
                String key = path.startsWith("/api.php/portal/") ? path.substring(16) : null;
                Endpoint endpoint = key == null ? null : endpoints.get(key);
                if (endpoint == null) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(endpoint.answer(params)));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    static Map<String, Object> ok(Object data) {
        return reply(1, "success", data);
    }

    static Map<String, Object> fail(String msg) {
        return reply(0, msg, "");
    }

    /** Code 4: the token is missing or unknown, so the app asks for a new login. */
    static Map<String, Object> loginAgain() {
        return reply(4, "please log in again", "");
    }

    User user(Map<String, String> params) {
        String token = params.get("token");
        return token == null ? null : tokens.get(token);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- login/* ----

    private Map<String, Object> sendSms(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (blank(mobile)) {
            return fail("mobile is required");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("sent");
    }

    private boolean takeCode(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile)) && smsCodes.remove(mobile, code);
    }

    private Map<String, Object> register(Map<String, String> p) {
        String mobile = p.get("mobile");
        String password = p.get("password");
        if (blank(mobile) || blank(password)) {
            return fail("mobile and password are required");
        }
        if (users.containsKey(mobile)) {
            return fail("this mobile is already registered");
        }
        if (!takeCode(mobile, p.get("code"))) {
            return fail("wrong verification code");
        }
        User user = new User();
        user.mobile = mobile;
        user.password = password;
        user.nickname = "user" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.invitationCode = Integer.toString(100000 + users.size() * 7919 % 900000, 36).toUpperCase();
        user.invitedBy = blank(p.get("invitation_code")) ? null : p.get("invitation_code");
        users.put(mobile, user);
        return reply(1, "registered", session(user));
    }

    private Map<String, Object> login(Map<String, String> p) {
        User user = users.get(String.valueOf(p.get("mobile")));
        if (user == null || !user.password.equals(p.get("password"))) {
            return fail("wrong mobile or password");
        }
        return reply(1, "logged in", session(user));
    }

    private Map<String, Object> session(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(user.token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.token);
        data.put("invitation_code", user.invitationCode);
        return data;
    }

    private Map<String, Object> forgetPassword(Map<String, String> p) {
        String mobile = p.get("mobile");
        User user = users.get(String.valueOf(mobile));
        if (user == null) {
            return fail("this mobile is not registered");
        }
        if (blank(p.get("password")) || !p.get("password").equals(p.get("password_copy"))) {
            return fail("the passwords do not match");
        }
        if (!takeCode(mobile, p.get("code"))) {
            return fail("wrong verification code");
        }
        user.password = p.get("password");
        return reply(1, "password changed", "");
    }
}
