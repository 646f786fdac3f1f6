// Stand-in for the store's backend (not available): a small HTTP server on 127.0.0.1 that answers
// the app's api.php/portal/... paths with the {code, msg, data} envelope, from its own state.
// Start: mvn -q compile exec:java -Dexec.mainClass=backend.StoreBackend [-Dexec.arguments=PORT]
// Browse.java and Account.java hold the endpoints past login/*, Catalogue.java the catalogue
// (stubs/resources/backend/catalogue.json), Assets.java the placeholder images and APKs.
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
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StoreBackend {
    /** An endpoint: request parameters in, the envelope out. */
    interface Endpoint {
        Map<String, Object> answer(Map<String, String> params) throws IOException;
    }

    /** An endpoint that takes a multipart upload: its text fields as params, its files as parts. */
    interface UploadEndpoint {
        Map<String, Object> answer(Map<String, String> params, Map<String, Part> parts) throws IOException;
    }

    /** A file part of a multipart request. */
    static final class Part {
        String filename;
        String type;
        byte[] data;
    }

    static final class User {
        String mobile;
        String password;
        String nickname;
        String avatar = "";
        String invitationCode;
        String invitedBy;
        String token;
        int id;
        long createdAt;
        /** End of the paid membership (epoch millis); 0 for a user who never had one. */
        long vipUntil;
        String realName = "";
        String alipayAccount = "";
        String wechatAccount = "";

        boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    static final class Comment {
        int id;
        int appId;
        String userName;
        int score;
        String content;
        long time;
    }

    static final class Message {
        int id;
        User user;
        String title;
        String content;
        long time;
        boolean read;
    }

    /** Income of earner from a fan at level 1 or 2: an invited registration or a task download. */
    static final class Income {
        int id;
        User earner;
        User fan;
        int level;
        int appId;
        String label;
        long cents;
        long time;
    }

    static final class Withdrawal {
        int id;
        User user;
        long cents;
        /** 1 pending, 2 done, anything else refused (as the records list reads it). */
        int status = 1;
        String realName;
        String account;
        long time;
    }

    /** A billing order: a paid app (appId) or a membership plan (planId). Created unpaid. */
    static final class Order {
        String number;
        User user;
        int appId;
        int planId;
        String payStatus;
        long cents;
        boolean paid;
        long time;
    }

    static final class Upload {
        String type;
        byte[] data;
    }

    static final int PER_PAGE = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, UploadEndpoint> uploadEndpoints = new HashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    final Catalogue catalogue;
    final List<Comment> comments = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Income> incomes = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    /** Per user: app id to the number of downloads the user was granted. */
    final Map<User, Map<Integer, Integer>> downloads = new HashMap<>();
    /** Per user: collected app ids, oldest first, with the time each was collected. */
    final Map<User, LinkedHashMap<Integer, Long>> collections = new HashMap<>();
    /** How often each keyword was searched. */
    final Map<String, Integer> searches = new HashMap<>();
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private int nextId = 1;
    private volatile CountDownLatch downloadHold;
    /**
     * Endpoint keys whose next requests fail: how many still answer 500 (failNext), or -1 for one
     * answer that is not JSON (garbleNext).
     */
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();
    private static final AtomicInteger HELD = new AtomicInteger();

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
        catalogue = Catalogue.load();
        for (Catalogue.Comment seed : catalogue.comments) {
            Comment comment = new Comment();
            comment.id = nextId();
            comment.appId = seed.app;
            comment.userName = seed.user;
            comment.score = seed.score;
            comment.content = seed.content;
            comment.time = parseTime(seed.addtime);
            comments.add(comment);
        }
        new Browse(this).register(endpoints);
        new Account(this).register(endpoints, uploadEndpoints);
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

    /** Test hook: APK downloads started from now on send half the file and wait (a slow line). */
    public void holdDownloads() {
        downloadHold = new CountDownLatch(1);
    }

    /** Test hook: how many APK downloads are waiting at the hold. */
    public int heldDownloads() {
        return HELD.get();
    }

    /** Test hook: lifts the hold; the downloads waiting at it end short, the connection cut. */
    public void releaseDownloads() {
        CountDownLatch hold = downloadHold;
        downloadHold = null;
        if (hold != null) {
            hold.countDown();
        }
    }

    /**
     * Test hook: the next request to this endpoint (e.g. "index/recommend") answers 500, as a server
     * fault, and so do the app's 3 retries of it (BaseRepository), so the app's onError runs.
     */
    public void failNext(String key) {
        failing.put(key, 4);
    }

    /** Test hook: the next request to this endpoint answers 200 with a body that is not JSON. */
    public void garbleNext(String key) {
        failing.put(key, -1);
    }

    /** The last SMS code issued to this number (what the user reads off the phone). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * Test hook (billing stays unpaid otherwise): marks the paid app bought by this user, and the
     * user's open orders for it paid. False when the user or the app is unknown.
     */
    public synchronized boolean markPaid(String mobile, int appId) {
        User user = users.get(String.valueOf(mobile));
        Catalogue.App app = catalogue.app(appId);
        if (user == null || app == null) {
            return false;
        }
        Order order = null;
        for (Order o : orders) {
            if (o.user == user && o.appId == appId) {
                order = o;
            }
        }
        if (order == null) {
            order = newOrder(user, "A");
            order.appId = appId;
            order.cents = cents(app.cost);
        }
        order.paid = true;
        return true;
    }

    /**
     * Test hook: pays this user's latest open membership order for plan vid (or a new one) and
     * extends the membership by the plan's days. False when the user or the plan is unknown.
     */
    public synchronized boolean markMemberPaid(String mobile, int vid) {
        User user = users.get(String.valueOf(mobile));
        Catalogue.Plan plan = catalogue.plan(vid);
        if (user == null || plan == null) {
            return false;
        }
        Order order = null;
        for (Order o : orders) {
            if (o.user == user && o.planId == vid && !o.paid) {
                order = o;
            }
        }
        if (order == null) {
            order = newOrder(user, "M");
            order.planId = vid;
            order.cents = cents(plan.money);
        }
        order.paid = true;
        user.vipUntil = Math.max(System.currentTimeMillis(), user.vipUntil) + plan.days * 86400000L;
        return true;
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
            } else if (!path.startsWith("/api.php/portal/")) {
                serveFile(exchange, path, params);
            } else {
                String key = path.substring(16);
                Endpoint endpoint = endpoints.get(key);
                UploadEndpoint upload = uploadEndpoints.get(key);
                Map<String, Object> answer = null;
                Integer fail = failing.remove(key);
                if (fail != null) {
                    if (fail > 1) {
                        failing.put(key, fail - 1);
                    }
                    send(exchange, fail > 0 ? 500 : 200, "text/plain", "failing");
                    return;
                }
                if (upload != null) {
                    Map<String, Part> parts = new HashMap<>();
                    if (type != null && type.startsWith("multipart/form-data")) {
                        parseMultipart(type, body, params, parts);
                    }
                    synchronized (this) {
                        answer = upload.answer(params, parts);
                    }
                } else if (endpoint != null) {
                    synchronized (this) {
                        answer = endpoint.answer(params);
                    }
                }
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** Placeholder images, APKs, uploads and the web pages the app opens. */
    private void serveFile(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (path.startsWith("/static/") && path.endsWith(".png")) {
            byte[] png = Assets.png(path.substring(8, path.length() - 4), 96, 96);
            if (png != null) {
                sendBytes(exchange, "image/png", png);
                return;
            }
        } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            String packageName = path.substring(5, path.length() - 4);
            for (Catalogue.App app : catalogue.apps) {
                if (app.packageName.equals(packageName)) {
                    sendBytes(exchange, "application/vnd.android.package-archive", Assets.apk(app), downloadHold);
                    return;
                }
            }
        } else if (path.startsWith("/upload/")) {
            Upload upload = uploads.get(path.substring(1));
            if (upload != null) {
                sendBytes(exchange, upload.type, upload.data);
                return;
            }
        } else {
            String page;
            synchronized (this) {
                page = page(path, params);
            }
            if (page != null) {
                send(exchange, 200, "text/html; charset=utf-8", page);
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found");
    }

    /** The HTML of a page this server shows in the app's web views, or null. */
    private String page(String path, Map<String, String> params) {
        if (path.startsWith("/page/") && path.endsWith(".html")) {
            Catalogue.Page page = catalogue.pages.get(path.substring(6, path.length() - 5));
            return page == null ? null : html(page.title, "<p>" + escape(page.body) + "</p>");
        }
        if (path.startsWith("/message/") && path.endsWith(".html")) {
            Message message = message(path.substring(9, path.length() - 5));
            if (message == null) {
                return null;
            }
            message.read = true;
            return html(message.title, "<p>" + escape(time(message.time)) + "</p><p>" + escape(message.content) + "</p>");
        }
        if (path.startsWith("/pay/") && path.endsWith(".html")) {
            String number = path.substring(5, path.length() - 5);
            for (Order order : orders) {
                if (order.number.equals(number)) {
                    String what = order.planId != 0 ? catalogue.plan(order.planId).introduce : catalogue.app(order.appId).name;
                    return html("Order " + number, "<p>" + escape(what) + "</p><p>Amount: " + money(order.cents)
                            + "</p><p>Status: " + (order.paid ? "paid" : "unpaid") + "</p>"
                            + "<p>Online bank payment is not available here; the order stays unpaid.</p>");
                }
            }
            return null;
        }
        if (path.equals("/invite.html")) {
            String code = params.getOrDefault("code", "");
            String poster = "data:image/png;base64,"
                    + Base64.getEncoder().encodeToString(Assets.png(catalogue.inviteColor, 240, 240));
            return html("Invite", "<p>Invitation code: <b>" + escape(code) + "</b></p>"
                    + "<p>Register with this code to join.</p>"
                    + "<img src=\"" + poster + "\" width=\"240\" height=\"240\"/>"
                    + "<p><button onclick=\"saveBill()\">Save image</button></p>"
                    + "<script>var bill = \"" + poster + "\";"
                    + "function saveBill() { if (window.ndroid) { window.ndroid.shareBill(bill); } }</script>");
        }
        return null;
    }

    private Message message(String id) {
        for (Message message : messages) {
            if (String.valueOf(message.id).equals(id)) {
                return message;
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Sends bytes, honouring HEAD and a single "bytes=a-b" Range (the downloader resumes with it). */
    private static void sendBytes(HttpExchange exchange, String type, byte[] data) throws IOException {
        sendBytes(exchange, type, data, null);
    }

    /** With a hold, a body of more than one byte stops after its first half until the hold is lifted, and ends there. */
    private static void sendBytes(HttpExchange exchange, String type, byte[] data, CountDownLatch hold) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*")) {
            String[] ends = range.substring(6).split("-", -1);
            if (!ends[0].isEmpty()) {
                from = Integer.parseInt(ends[0]);
                if (!ends[1].isEmpty()) {
                    to = Math.min(to, Integer.parseInt(ends[1]));
                }
            } else if (!ends[1].isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(ends[1]));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int length = to - from + 1;
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, length);
        if (hold != null && length > 1) {
            OutputStream out = exchange.getResponseBody();
            out.write(data, from, length / 2);
            out.flush();
            HELD.incrementAndGet();
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                HELD.decrementAndGet();
            }
            exchange.close();
            return;
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, length);
        }
    }

    private static void parseMultipart(String type, byte[] body, Map<String, String> params, Map<String, Part> parts) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null && filename != null) {
                Part part = new Part();
                part.filename = filename;
                part.type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        part.type = line.substring(13).trim();
                    }
                }
                part.data = data;
                parts.put(name, part);
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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

    /** A refusal carries no data (Gson leaves the null out), so every bean still parses. */
    static Map<String, Object> fail(String msg) {
        return reply(0, msg, null);
    }

    /** Code 4: the token is missing or unknown, so the app asks for a new login. */
    static Map<String, Object> loginAgain() {
        return reply(4, "please log in again", null);
    }

    User user(Map<String, String> params) {
        String token = params.get("token");
        return token == null ? null : tokens.get(token);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- shared helpers of the endpoints ----

    synchronized int nextId() {
        return nextId++;
    }

    /** The page asked for: "page" as a number, 1 when absent or not a number. */
    static int pageNumber(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> List<T> slice(List<T> all, int page, int perPage) {
        int from = Math.min(all.size(), (page - 1) * perPage);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    /**
     * One page of items with the paging fields: current_page (a string, or a number where the
     * app's bean holds an int), last_page, per_page, total and data.
     */
    static Map<String, Object> paged(List<?> all, Map<String, String> p, boolean numericPage) {
        int page = pageNumber(p);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", numericPage ? (Object) page : String.valueOf(page));
        data.put("last_page", Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE));
        data.put("per_page", PER_PAGE);
        data.put("total", all.size());
        data.put("data", slice(all, page, PER_PAGE));
        return data;
    }

    String image(String color) {
        return url() + "static/" + color + ".png";
    }

    /** The pay switches of the pay sheets: 1 off, 2 on. */
    Map<String, Object> payFlags() {
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("alipay", catalogue.pay.alipay);
        pay.put("unionpay", catalogue.pay.unionpay);
        pay.put("wxpay", catalogue.pay.wxpay);
        return pay;
    }

    String pageUrl(String slug) {
        return url() + "page/" + slug + ".html";
    }

    static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static String day(long millis) {
        return DAY.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static long parseTime(String text) {
        return java.time.LocalDateTime.parse(text, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String money(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }

    static long cents(String yuan) {
        return Math.round(Double.parseDouble(yuan.trim()) * 100);
    }

    User inviter(User user) {
        if (user == null || blank(user.invitedBy)) {
            return null;
        }
        for (User other : users.values()) {
            if (other != user && user.invitedBy.equalsIgnoreCase(other.invitationCode)) {
                return other;
            }
        }
        return null;
    }

    void addIncome(User earner, User fan, int level, int appId, String label, long cents) {
        if (earner == null || cents <= 0) {
            return;
        }
        Income income = new Income();
        income.id = nextId();
        income.earner = earner;
        income.fan = fan;
        income.level = level;
        income.appId = appId;
        income.label = label;
        income.cents = cents;
        income.time = System.currentTimeMillis();
        incomes.add(income);
    }

    void addMessage(User user, String title, String content) {
        Message message = new Message();
        message.id = nextId();
        message.user = user;
        message.title = title;
        message.content = content;
        message.time = System.currentTimeMillis();
        messages.add(message);
    }

    Order newOrder(User user, String prefix) {
        Order order = new Order();
        order.number = prefix + DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                .format(Instant.now().atZone(ZoneId.systemDefault())) + String.format("%05d", nextId());
        order.user = user;
        order.time = System.currentTimeMillis();
        orders.add(order);
        return order;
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
        user.id = nextId();
        user.createdAt = System.currentTimeMillis();
        users.put(mobile, user);
        for (Catalogue.Message message : catalogue.messages) {
            addMessage(user, message.title, message.content);
        }
        User one = inviter(user);
        addIncome(one, user, 1, 0, catalogue.rewards.registerLabel, cents(catalogue.rewards.registerOne));
        addIncome(inviter(one), user, 2, 0, catalogue.rewards.registerLabel, cents(catalogue.rewards.registerTwo));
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
