/*
 * Stand-in for the app's REST backend and for its payment gateway, run on this machine for the
 * tests and the start launcher (the real services cannot be had). One JDK HttpServer on 127.0.0.1
 * serves the backend's endpoints under /api/ (see Api.java) and the gateway's create-order,
 * pay/<order_id> and check-order-status under /gateway/. All state is kept in memory as Gson trees,
 * seeded from stubs/backend/data.json (or the file named by -Dbackend.data); every time and date
 * comes from the settable clock.
 */
package com.galrevex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    /** Every time and date the server uses comes from this clock; tests may replace it. */
    public Clock clock = Clock.systemDefaultZone();

    static final DateTimeFormatter TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("hh:mm a").toFormatter(Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] TYPE_NAMES = {"", "Single Digit", "Jodi Digit", "Single Pana", "Double Pana",
            "Triple Pana", "Half Sangam", "Full Sangam"};
    static final String[] RATE_KEYS = {"", "single_digit", "jodi_digit", "single_pana", "double_pana",
            "tripple_pana", "half_sangam", "full_sangam"};
    private static final String[] TABLES = {"users", "transactions", "fund_requests", "withdraw_requests",
            "bids", "orders", "results", "enquiries"};

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-http");
        t.setDaemon(true);
        return t;
    });
    private final Path dataFile;
    private final Api api = new Api(this);
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private JsonObject st;

    private Backend(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port). */
    public static Backend start(int port) {
        try {
            return new Backend(port, Path.of(System.getProperty("backend.data", "stubs/backend/data.json")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String apiUrl() {
        return baseUrl() + "api/";
    }

    public String gatewayUrl() {
        return baseUrl() + "gateway/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Reloads data.json: every user, transaction, request, bid, order and result is dropped. */
    public synchronized void reset() {
        try {
            st = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("backend data file " + dataFile.toAbsolutePath(), e);
        }
        for (String t : TABLES) st.add(t, new JsonArray());
        st.add("otps", new JsonObject());
        st.add("seq", new JsonObject());
    }

    /** The live state (not a copy): data.json's keys plus the tables users, transactions, ... */
    public synchronized JsonObject state() {
        return st;
    }

    /** The test's own call: the gateway order is paid, gets a utr, and reports COMPLETED. */
    public synchronized void markOrderPaid(String orderId) {
        JsonObject o = find("orders", "order_id", orderId);
        if (o == null) throw new IllegalArgumentException("no gateway order " + orderId);
        if (!s(o, "utr").isEmpty()) return;
        String utr;
        do {
            utr = String.valueOf(100000000000L + (random.nextLong() & Long.MAX_VALUE) % 900000000000L);
        } while (find("orders", "utr", utr) != null);
        o.addProperty("status", "COMPLETED");
        o.addProperty("utr", utr);
        o.addProperty("paid_date", stamp());
    }

    /** Declares today's result of a regular game; closePana may be null/"" to declare the open half only. */
    public synchronized void declareResult(String gameId, String openPana, String closePana) {
        if (find("games", "game_id", gameId) == null) throw new IllegalArgumentException("no game " + gameId);
        declare(gameId, false, openPana, closePana);
    }

    /** Declares today's result of a starline game. */
    public synchronized void declareStarlineResult(String gameId, String pana) {
        if (find("starline_games", "game_id", gameId) == null) throw new IllegalArgumentException("no starline game " + gameId);
        declare(gameId, true, pana, null);
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in: " + b.apiUrl());
        System.out.println("Gateway stand-in: " + b.gatewayUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            Object reply;
            synchronized (this) {
                reply = route(ex.getRequestMethod(), path, ct, body);
            }
            if (reply == null) {
                code = 404;
                reply = fail("Not found: " + path);
            }
            if (reply instanceof byte[] png) {
                type = "image/png";
                out = png;
            } else if (reply instanceof String html) {
                type = "text/html; charset=utf-8";
                out = html.getBytes(StandardCharsets.UTF_8);
            } else {
                out = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            code = 400;
            out = gson.toJson(fail("Bad request: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            out = gson.toJson(fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String method, String path, String ct, byte[] body) {
        if (path.startsWith("/api/") && method.equals("POST")) {
            JsonObject q = fields(ct, body);
            if (!s(q, "app_key").equals(s(st, "app_key"))) return fail("Invalid app key");
            return api.call(path.substring(5), q);
        }
        if (path.startsWith("/gateway/pay/")) return payPage(path.substring(13));
        if (path.equals("/gateway/create-order") && method.equals("POST")) return createOrder(fields(ct, body));
        if (path.equals("/gateway/check-order-status") && method.equals("POST")) return checkOrder(fields(ct, body));
        if (path.matches("/static/slide-\\d+\\.png")) return slide(path.substring(8));
        return null;
    }

    /** The request's fields as one object: a JSON body, url-encoded pairs, or multipart parts. */
    static JsonObject fields(String ct, byte[] body) {
        JsonObject q = new JsonObject();
        if (ct.startsWith("multipart/form-data")) {
            String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1); // byte-preserving
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                String content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    q.addProperty(name + "_filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                    q.addProperty(name + "_size", content.length());
                } else {
                    q.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                q.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        } else if (body.length > 0) {
            JsonElement e;
            try {
                e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException bad) {
                throw new IllegalArgumentException("body is not JSON");
            }
            if (!e.isJsonObject()) throw new IllegalArgumentException("body is not a JSON object");
            q = e.getAsJsonObject();
        }
        return q;
    }

    // ---------------------------------------------------------------- gateway

    private JsonObject gatewayReply(Object status, String message) {
        JsonObject r = new JsonObject();
        if (status instanceof Boolean bool) r.addProperty("status", bool);
        else r.addProperty("status", String.valueOf(status));
        r.addProperty("message", message);
        return r;
    }

    private JsonObject createOrder(JsonObject q) {
        if (!s(q, "user_token").equals(s(st, "gateway_token"))) return gatewayReply(false, "Invalid user token");
        String id = s(q, "order_id");
        long amount = num(s(q, "amount"));
        if (id.isEmpty() || find("orders", "order_id", id) != null) return gatewayReply(false, "Order id missing or already used");
        if (amount <= 0) return gatewayReply(false, "Invalid amount");
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("amount", amount);
        for (String k : new String[]{"customer_mobile", "redirect_url", "remark1", "remark2"}) o.addProperty(k, s(q, k));
        o.addProperty("status", "PENDING");
        o.addProperty("utr", "");
        o.addProperty("date", stamp());
        o.addProperty("credited", false);
        arr("orders").add(o);
        JsonObject r = gatewayReply(true, "Order created");
        JsonObject res = new JsonObject();
        res.addProperty("payment_url", gatewayUrl() + "pay/" + id);
        res.addProperty("orderId", id);
        r.add("result", res);
        return r;
    }

    private JsonObject checkOrder(JsonObject q) {
        if (!s(q, "user_token").equals(s(st, "gateway_token"))) return gatewayReply("ERROR", "Invalid user token");
        JsonObject o = find("orders", "order_id", s(q, "order_id"));
        if (o == null) return gatewayReply("ERROR", "Order not found");
        boolean paid = s(o, "status").equals("COMPLETED");
        JsonObject r = gatewayReply(s(o, "status"), paid ? "Transaction successful" : "Payment not received yet");
        JsonObject res = new JsonObject();
        res.addProperty("orderId", s(o, "order_id"));
        res.addProperty("status", paid ? "SUCCESS" : "PENDING");
        res.addProperty("amount", o.get("amount").getAsLong());
        res.addProperty("date", s(o, "date"));
        res.addProperty("utr", s(o, "utr"));
        for (String k : new String[]{"customer_mobile", "remark1", "remark2"}) res.addProperty(k, s(o, k));
        res.addProperty("resultInfo", paid ? "Transaction Success" : "Transaction Pending");
        res.addProperty("txnStatus", paid ? "TXN_SUCCESS" : "PENDING");
        r.add("result", res);
        return r;
    }

    private String payPage(String orderId) {
        JsonObject o = find("orders", "order_id", orderId);
        if (o == null) return "<html><body><h3>Unknown order</h3></body></html>";
        boolean paid = s(o, "status").equals("COMPLETED");
        return "<html><head><meta name=viewport content='width=device-width'><title>Pay</title></head><body>"
                + "<h3>Galrevex payment (stand-in gateway)</h3><p>Order " + esc(orderId) + ": Rs. " + o.get("amount")
                + "</p><p>Pay to UPI id <b>" + esc(s(st.getAsJsonObject("admin_bank"), "upi_payment_id")) + "</b>.</p><p>"
                + (paid ? "Paid, UTR " + s(o, "utr") : "Waiting for the payment.") + "</p>"
                + "<p><a id=done href='" + esc(s(o, "redirect_url")) + "'>Done</a></p></body></html>";
    }

    // ---------------------------------------------------------------- pages and images

    /** A placeholder slide: one of the solid-colour images in static/ beside the data file. */
    private byte[] slide(String name) {
        try {
            return Files.readAllBytes(dataFile.resolveSibling("static").resolve(name));
        } catch (IOException e) {
            return null;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- results and winnings

    static String digitOf(String pana) {
        int sum = 0;
        for (char c : pana.toCharArray()) sum += c - '0';
        return String.valueOf(sum % 10);
    }

    /** "123-6" for the open half, "8-890" for the close half, "" while undeclared. */
    static String resultText(JsonObject r, boolean open) {
        String p = s(r, open ? "open_pana" : "close_pana");
        if (p.isEmpty()) return "";
        return open ? p + "-" + digitOf(p) : digitOf(p) + "-" + p;
    }

    JsonObject result(String gameId, boolean starline, String date) {
        for (JsonElement e : arr("results")) {
            JsonObject r = e.getAsJsonObject();
            if (s(r, "game_id").equals(gameId) && r.get("starline").getAsBoolean() == starline && s(r, "date").equals(date)) return r;
        }
        return null;
    }

    private void declare(String gameId, boolean starline, String open, String close) {
        if (open == null || !open.matches("\\d{3}")) throw new IllegalArgumentException("open pana must be 3 digits: " + open);
        if (close != null && !close.isEmpty() && !close.matches("\\d{3}")) throw new IllegalArgumentException("close pana must be 3 digits: " + close);
        JsonObject r = result(gameId, starline, today());
        if (r == null) {
            r = new JsonObject();
            r.addProperty("game_id", gameId);
            r.addProperty("starline", starline);
            r.addProperty("date", today());
            r.addProperty("close_pana", "");
            arr("results").add(r);
        }
        r.addProperty("open_pana", open);
        if (close != null && !close.isEmpty()) r.addProperty("close_pana", close);
        r.addProperty("declared_at", stamp());
        settle(r);
    }

    /** Decides every pending bid the result can decide; winners are credited points * val_2 / val_1. */
    private void settle(JsonObject r) {
        String op = s(r, "open_pana"), cp = s(r, "close_pana");
        String od = op.isEmpty() ? "" : digitOf(op), cd = cp.isEmpty() ? "" : digitOf(cp);
        boolean starline = r.get("starline").getAsBoolean();
        JsonObject rates = st.getAsJsonObject(starline ? "starline_rates" : "game_rates");
        for (JsonElement e : arr("bids")) {
            JsonObject bid = e.getAsJsonObject();
            if (!s(bid, "game_id").equals(s(r, "game_id")) || bid.get("starline").getAsBoolean() != starline
                    || !s(bid, "game_date").equals(s(r, "date")) || !s(bid, "win_status").equals("0")) continue;
            boolean close = s(bid, "session").equalsIgnoreCase("close");
            String d = s(bid, "digits"), dc = s(bid, "closedigits");
            int type = Integer.parseInt(s(bid, "type"));
            Boolean won = switch (type) {
                case 1 -> (close ? cd : od).isEmpty() ? null : d.equals(close ? cd : od);
                case 3, 4, 5 -> (close ? cp : op).isEmpty() ? null : d.equals(close ? cp : op);
                case 2 -> cp.isEmpty() ? null : d.equals(od + cd);
                case 6 -> cp.isEmpty() ? null : close ? d.equals(cd) && dc.equals(op) : d.equals(od) && dc.equals(cp);
                case 7 -> cp.isEmpty() ? null : d.equals(op) && dc.equals(cp);
                default -> false;
            };
            if (won == null) continue;
            bid.addProperty("win_status", won ? "1" : "2");
            if (won) {
                long win = bid.get("points").getAsLong() * num(s(rates, RATE_KEYS[type] + "_val_2"))
                        / Math.max(1, num(s(rates, RATE_KEYS[type] + "_val_1")));
                bid.addProperty("win_points", String.valueOf(win));
                addTxn(s(bid, "user_id"), win, true, "Win: " + s(bid, "game_name") + " (" + TYPE_NAMES[type] + ") "
                        + d + (dc.isEmpty() ? "" : "-" + dc), "", "win", s(bid, "bid_tx_id"));
            }
        }
    }

    // ---------------------------------------------------------------- state helpers (used by Api)

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A whole non-negative number, or -1 when the text is not one. */
    static long num(String v) {
        return v.trim().matches("\\d{1,12}") ? Long.parseLong(v.trim()) : -1;
    }

    static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "true");
        r.addProperty("msg", msg);
        return r;
    }

    static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "false");
        r.addProperty("msg", msg);
        return r;
    }

    JsonObject data(String key) {
        return st.getAsJsonObject(key);
    }

    String setting(String key) {
        return s(st, key);
    }

    JsonArray arr(String table) {
        return st.getAsJsonArray(table);
    }

    JsonObject find(String table, String key, String value) {
        for (JsonElement e : arr(table)) {
            if (value != null && !value.isEmpty() && s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The next number of a named sequence, counting from 1. */
    int next(String seq) {
        JsonObject q = st.getAsJsonObject("seq");
        int n = q.has(seq) ? q.get(seq).getAsInt() + 1 : 1;
        q.addProperty(seq, n);
        return n;
    }

    String newOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        st.getAsJsonObject("otps").addProperty(mobile, otp);
        return otp;
    }

    LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    String stamp() {
        return now().format(STAMP);
    }

    String today() {
        return now().toLocalDate().toString();
    }

    /** True while the clock's time of day is before the given "hh:mm AM" time. */
    boolean before(String time) {
        return now().toLocalTime().isBefore(LocalTime.parse(time, TIME));
    }

    long balance(String userId) {
        long sum = 0;
        for (JsonElement e : arr("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "user_id").equals(userId)) sum += (s(t, "transaction_type").equals("1") ? 1 : -1) * t.get("amount").getAsLong();
        }
        return sum;
    }

    /** Records a wallet transaction: transaction_type "1" credit, "2" debit. */
    JsonObject addTxn(String userId, long amount, boolean credit, String note, String transferNote, String kind, String ref) {
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", String.valueOf(next("transaction")));
        t.addProperty("user_id", userId);
        t.addProperty("amount", String.valueOf(amount));
        t.addProperty("transaction_type", credit ? "1" : "2");
        t.addProperty("transaction_note", note);
        t.addProperty("transfer_note", transferNote);
        t.addProperty("amount_status", kind);
        t.addProperty("insert_date", stamp());
        t.addProperty("tx_request_number", ref);
        arr("transactions").add(t);
        return t;
    }
}
