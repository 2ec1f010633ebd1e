/*
 * Stand-in for the app's backend: the endpoints under /api/ (one per APPApi method), working on the
 * in-memory state of Backend. Each takes the request's fields (app_key already checked) and answers
 * status "true"/"false" and msg, plus every key the app's screens read.
 */
package com.galrevex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.galrevex.backend.Backend.TIME;
import static com.galrevex.backend.Backend.TYPE_NAMES;
import static com.galrevex.backend.Backend.fail;
import static com.galrevex.backend.Backend.num;
import static com.galrevex.backend.Backend.ok;
import static com.galrevex.backend.Backend.s;

final class Api {

    private static final String[] CONTACT_KEYS = {"whatsapp_no", "mobile_1", "mobile_2", "email_1", "email_2",
            "facebook", "instagram", "twitter", "youtube", "google_plus"};
    private static final String[] PAYMENT_KEYS = {"bank_detail_id", "bank_name", "branch_address", "ac_holder_name",
            "ac_number", "ifsc_code", "paytm_number", "google_pay_number", "phone_pay_number"};
    /** Withdraw method codes as Withdrawpoint sends them, with the saved field each pays to. */
    private static final Map<String, String> METHOD_FIELD = Map.of("1", "ac_number", "2", "paytm_number",
            "3", "google_pay_number", "4", "phone_pay_number");
    private static final Map<String, String> METHOD_NAME = Map.of("1", "Account number", "2", "PayTM",
            "3", "Google Pay", "4", "PhonePe");
    /** upi_type as Home/UpiPayment send it: 1 Paytm, 2 Google Pay, 3 PhonePe. */
    private static final Map<String, String> UPI_FIELD = Map.of("1", "paytm_number", "2", "google_pay_number",
            "3", "phone_pay_number");

    private final Backend b;

    Api(Backend b) {
        this.b = b;
    }

    /** Dispatches /api/<name>; null for an unknown name. */
    JsonObject call(String name, JsonObject q) {
        return switch (name) {
            case "login" -> login(q);
            case "checkMobile" -> checkMobile(q);
            case "getOtp" -> otp(q, true);
            case "resendOtp" -> otp(q, false);
            case "signIn" -> signIn(q);
            case "apichangepassword" -> changePassword(q);
            case "apigetcontactdetails" -> copy(ok("Contact details"), b.data("contact"), CONTACT_KEYS);
            case "apisubmitcontactus" -> contactUs(q);
            case "apigamerates" -> list(ok("Game rates"), "game_rates", b.data("game_rates"));
            case "apistarlinegamerates" -> list(ok("Starline game rates"), "game_rates", b.data("starline_rates"));
            case "apihowtoplay" -> howToPlay();
            case "apigetnotice" -> notices();
            case "apigetnotification" -> notifications();
            case "apigetsliderimages" -> sliders();
            case "apiadminbankdetails" -> list(ok("Admin bank details"), "bank_details", b.data("admin_bank"));
            case "apigetcurrentdate" -> currentDate();
            case "apigetdashboarddata" -> dashboard(q);
            case "apiuserwalletbalance" -> withUser(q, u -> wallet(ok("Wallet balance"), u));
            case "apicheckuserfortransferamt" -> checkTransferUser(q);
            case "apiusertransferwalletbalance" -> withUser(q, u -> transfer(u, q));
            case "apiadduserbankdetails" -> withUser(q, u -> saveBank(u, q));
            case "apiadduserupidetails" -> withUser(q, u -> saveUpi(u, q));
            case "apigetuserpaymentdetails" -> withUser(q, this::paymentDetails);
            case "apiuserpaymentmethodlist" -> withUser(q, this::paymentMethods);
            case "apiaddmoneyviaupi" -> withUser(q, u -> addMoney(u, q));
            case "apilastfundrequestdetail" -> lastFundRequest(q);
            case "apifundrequestadd" -> withUser(q, u -> fundRequestAdd(u, q));
            case "editfundpayment" -> fundSlip(q);
            case "apiuserwithdrawpointrequest" -> withUser(q, u -> withdraw(u, q));
            case "apiuserwithdrawtransactionhistory" -> withdrawHistory(q);
            case "apicheckgamestatus" -> gameStatus(q, false);
            case "apicheckstarlinegamestatus" -> gameStatus(q, true);
            case "apistarlinegame" -> starlineGames();
            case "apisubmitbid" -> withUser(q, u -> submitBid(u, q, false));
            case "apisubmitstarlinebid" -> withUser(q, u -> submitBid(u, q, true));
            case "apibidhistorydata" -> withUser(q, u -> bidHistory(u, false));
            case "apiwininghistorydata" -> withUser(q, u -> bidHistory(u, true));
            case "apigetstatement" -> withUser(q, u -> statement(u, q));
            default -> null;
        };
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject withUser(JsonObject q, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonObject u = b.find("users", "user_id", s(q, "user_id"));
        return u == null ? fail("Unknown user") : f.apply(u);
    }

    private static JsonObject copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) to.addProperty(k, s(from, k));
        return to;
    }

    private static JsonObject list(JsonObject r, String key, JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item.deepCopy());
        r.add(key, a);
        return r;
    }

    private JsonObject wallet(JsonObject r, JsonObject u) {
        r.addProperty("wallet_amt", String.valueOf(b.balance(s(u, "user_id"))));
        return r;
    }

    /** The user's rows of a table that pass the filter, newest first. */
    private List<JsonObject> rows(String table, String userId, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.arr(table)) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "user_id").equals(userId) && filter.test(o)) out.add(o);
        }
        Collections.reverse(out);
        return out;
    }

    private static boolean mobileOk(String m) {
        return m.matches("\\d{10}");
    }

    private boolean flag(JsonObject u, String key) {
        return !s(b.data("settings"), key).equals("0") && !s(u, key).equals("0");
    }

    private String limit(String key) {
        return s(b.data("limits"), key);
    }

    private String requestNumber(String seq) {
        return String.valueOf(100000 + b.next(seq));
    }

    // ---------------------------------------------------------------- account

    private JsonObject login(JsonObject q) {
        JsonObject u = b.find("users", "mobile", s(q, "mobile"));
        if (u == null) return fail("This mobile number is not registered");
        if (!s(u, "password").equals(s(q, "password"))) return fail("Wrong mobile number or password");
        if (s(u, "account_block_status").equals("0")) return fail("Your account is blocked, please contact support");
        JsonObject r = ok("Login successful");
        r.addProperty("mobile_no", s(b.data("contact"), "whatsapp_no"));
        return copy(r, u, "mobile", "user_name", "email", "user_id", "notification_status", "security_pin");
    }

    private JsonObject checkMobile(JsonObject q) {
        String m = s(q, "mobile");
        if (!mobileOk(m)) return fail("Enter a valid 10 digit mobile number");
        if (b.find("users", "mobile", m) != null) return fail("This mobile number is already registered");
        JsonObject r = ok("OTP sent to " + m);
        r.addProperty("otp", b.newOtp(m));
        return r;
    }

    /** getOtp (forgot password) needs a registered mobile; resendOtp serves any valid mobile. */
    private JsonObject otp(JsonObject q, boolean registeredOnly) {
        String m = s(q, "mobile");
        if (!mobileOk(m)) return fail("Enter a valid 10 digit mobile number");
        if (registeredOnly && b.find("users", "mobile", m) == null) return fail("This mobile number is not registered");
        JsonObject r = ok("OTP sent to " + m);
        r.addProperty("otp", b.newOtp(m));
        return r;
    }

    private JsonObject signIn(JsonObject q) {
        String m = s(q, "mobile");
        if (s(q, "name").isBlank() || s(q, "password").isEmpty()) return fail("Name and password are required");
        if (!mobileOk(m)) return fail("Enter a valid 10 digit mobile number");
        if (!s(q, "security_pin").matches("\\d{4}")) return fail("The M-PIN must be 4 digits");
        if (b.find("users", "mobile", m) != null) return fail("This mobile number is already registered");
        if (b.data("otps").remove(m) == null) return fail("Verify your mobile number with an OTP first");
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(b.next("user")));
        u.addProperty("user_name", s(q, "name").trim());
        copy(u, q, "email", "mobile", "password", "security_pin");
        for (String k : new String[]{"notification_status", "account_block_status", "betting_status",
                "transfer_point_status", "withdraw_status"}) u.addProperty(k, "1");
        for (String k : PAYMENT_KEYS) u.addProperty(k, "");
        u.addProperty("insert_date", b.stamp());
        b.arr("users").add(u);
        return copy(ok("Registration successful"), u, "mobile", "email", "user_id", "user_name", "security_pin");
    }

    private JsonObject changePassword(JsonObject q) {
        return withUser(q, u -> {
            if (!s(u, "password").equals(s(q, "old_pass"))) return fail("The old password is wrong");
            if (s(q, "new_pass").isEmpty()) return fail("Enter a new password");
            u.addProperty("password", s(q, "new_pass"));
            return ok("Password changed");
        });
    }

    private JsonObject contactUs(JsonObject q) {
        if (s(q, "enquiry").isBlank()) return fail("Write your enquiry");
        JsonObject e = copy(new JsonObject(), q, "user_id", "user_name", "mobile", "email", "enquiry");
        e.addProperty("insert_date", b.stamp());
        b.arr("enquiries").add(e);
        return ok("Thank you, your enquiry has been sent");
    }

    // ---------------------------------------------------------------- content

    private JsonObject howToPlay() {
        JsonObject h = b.data("how_to_play"), item = new JsonObject();
        item.addProperty("how_to_play_content", s(h, "content"));
        item.addProperty("video_link", s(h, "video_link"));
        return list(ok("How to play"), "content", item);
    }

    private JsonObject notices() {
        JsonArray a = b.arr("notices");
        JsonObject r = a.isEmpty() ? fail("No notices") : ok("Notices");
        r.addProperty("mobile_no", s(b.data("contact"), "whatsapp_no"));
        r.add("notices", a.deepCopy());
        return r;
    }

    private JsonObject notifications() {
        JsonArray a = b.arr("notifications");
        JsonObject r = a.isEmpty() ? fail("No notifications") : ok("Notifications");
        r.add("notices", a.deepCopy());
        return r;
    }

    private JsonObject sliders() {
        JsonArray a = new JsonArray();
        for (JsonElement e : b.arr("slider_images")) {
            JsonObject o = new JsonObject();
            o.addProperty("slider_image", e.getAsString().replace("{base}", b.baseUrl()));
            a.add(o);
        }
        JsonObject r = a.isEmpty() ? fail("No slider images") : ok("Slider images");
        r.add("sliderdata", a);
        return r;
    }

    private JsonObject currentDate() {
        JsonObject r = copy(ok("Current date"), b.data("limits"), "min_deposit", "max_deposit", "min_transfer",
                "max_transfer", "min_withdrawal", "max_withdrawal");
        r.addProperty("date", b.today());
        r.addProperty("current_date", b.today());
        r.addProperty("current_time", b.now().toLocalTime().format(TIME));
        return r;
    }

    // ---------------------------------------------------------------- games

    /** A game row as Home (HomeModel) and StarlineGame (Model.result) read it. */
    private JsonObject gameRow(JsonObject g, boolean starline) {
        String open = s(g, "open_time"), close = starline ? open : s(g, "close_time");
        JsonObject r = copy(new JsonObject(), g, "game_id", "game_name", "game_name_hindi", "web_chart_url");
        if (r.get("game_name_hindi").getAsString().isEmpty()) r.addProperty("game_name_hindi", s(g, "game_name"));
        r.addProperty("open_time", open);
        r.addProperty("open_time_sort", LocalTime.parse(open, TIME).toString());
        r.addProperty("close_time", close);
        boolean running = b.before(close);
        r.addProperty("msg", !running ? "Betting is closed for today"
                : b.before(open) || starline ? "Betting is running" : "Betting is running for close");
        r.addProperty("msg_status", running ? "1" : "2");
        JsonObject res = b.result(s(g, "game_id"), starline, b.today());
        r.addProperty("open_result", res == null ? "" : Backend.resultText(res, true));
        r.addProperty("close_result", res == null ? "" : Backend.resultText(res, false));
        return r;
    }

    private JsonObject dashboard(JsonObject q) {
        JsonObject u = b.find("users", "user_id", s(q, "user_id"));
        JsonObject set = b.data("settings");
        JsonObject r = copy(ok("Dashboard"), set, "roulette_show_status", "user_current_version", "user_minimum_version",
                "pop_status", "message", "link", "link_btn_text", "action_type", "action_btn_text", "share_msg", "app_link");
        // an unknown user (e.g. the state was reset) is answered as blocked, which logs the app out
        r.addProperty("account_block_status", u == null ? "0" : s(u, "account_block_status"));
        for (String k : new String[]{"betting_status", "transfer_point_status", "withdraw_status"}) {
            r.addProperty(k, u != null && flag(u, k) ? "1" : "0");
        }
        r.addProperty("wallet_amt", u == null ? "0" : String.valueOf(b.balance(s(u, "user_id"))));
        r.addProperty("mobile_no", s(b.data("contact"), "whatsapp_no"));
        r.addProperty("app_date", b.today());
        JsonArray games = new JsonArray();
        for (JsonElement e : b.arr("games")) games.add(gameRow(e.getAsJsonObject(), false));
        r.add("result", games);
        return r;
    }

    private JsonObject starlineGames() {
        JsonArray games = new JsonArray();
        for (JsonElement e : b.arr("starline_games")) games.add(gameRow(e.getAsJsonObject(), true));
        JsonObject r = ok("Starline games");
        r.add("result", games);
        return r;
    }

    /** game_status "1" while the open session runs; "0" once open_time has passed. */
    private JsonObject gameStatus(JsonObject q, boolean starline) {
        JsonObject g = b.find(starline ? "starline_games" : "games", "game_id", s(q, "game_id"));
        JsonObject r;
        if (g == null) {
            r = fail("Unknown game");
            r.addProperty("game_status", "0");
            return r;
        }
        String open = s(g, "open_time"), close = starline ? open : s(g, "close_time");
        boolean o = b.before(open), c = b.before(close);
        r = ok(o ? "Open session is running" : c ? "Close session is running" : "Betting is closed for today");
        r.addProperty("game_status", o ? "1" : "0");
        r.addProperty("close_status", c ? "1" : "0");
        r.addProperty("open_time", open);
        r.addProperty("close_time", close);
        return r;
    }

    private JsonObject submitBid(JsonObject u, JsonObject q, boolean starline) {
        JsonObject g = b.find(starline ? "starline_games" : "games", "game_id", s(q, "game_id"));
        if (g == null) return fail("Unknown game");
        if (!flag(u, "betting_status")) return fail("Betting is not enabled in your account");
        String type = s(q, "pana");
        if (!(starline ? type.matches("[1345]") : type.matches("[1-7]"))) return fail("Unknown bid type");
        int t = Integer.parseInt(type);
        JsonElement list = q.get("bids");
        if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return fail("Add at least one bid");
        String open = s(g, "open_time"), close = starline ? open : s(g, "close_time");
        List<JsonObject> bids = new ArrayList<>();
        long total = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String session = starline ? "" : s(in, "session").toLowerCase();
            if (!session.matches("open|close|")) return fail("Unknown session " + session);
            if (t == 2 || t == 7) session = "";
            boolean needsOpen = starline || t == 2 || t == 6 || t == 7 || !session.equals("close");
            if (!b.before(needsOpen ? open : close)) {
                return fail(b.before(close) ? "The open session is closed, bid on the close session"
                        : "Betting is closed for this game today");
            }
            String d = s(in, "digits").trim(), dc = s(in, "digitsclose").trim();
            boolean fits = switch (t) {
                case 1 -> d.matches("\\d");
                case 2 -> d.matches("\\d{2}");
                case 3, 4, 5 -> d.matches("\\d{3}");
                case 6 -> d.matches("\\d") && dc.matches("\\d{3}");
                default -> d.matches("\\d{3}") && dc.matches("\\d{3}");
            };
            if (!fits) return fail("Invalid digits " + d + (dc.isEmpty() ? "" : "-" + dc) + " for " + TYPE_NAMES[t]);
            long points = num(s(in, "points"));
            if (points <= 0) return fail("Invalid points for " + d);
            total += points;
            JsonObject bid = new JsonObject();
            bid.addProperty("session", session);
            bid.addProperty("digits", d);
            bid.addProperty("closedigits", t == 6 || t == 7 ? dc : "");
            bid.addProperty("points", String.valueOf(points));
            bids.add(bid);
        }
        String uid = s(u, "user_id");
        if (total > b.balance(uid)) return fail("Insufficient wallet balance");
        String batch = requestNumber("bid_batch");
        for (JsonObject bid : bids) {
            bid.addProperty("bid_id", String.valueOf(b.next("bid")));
            bid.addProperty("bid_tx_id", batch + "-" + bid.get("bid_id").getAsString());
            bid.addProperty("user_id", uid);
            bid.addProperty("game_id", s(g, "game_id"));
            bid.addProperty("game_name", s(g, "game_name"));
            bid.addProperty("starline", starline);
            bid.addProperty("type", type);
            bid.addProperty("game_date", b.today());
            bid.addProperty("bid_date", b.stamp());
            bid.addProperty("win_status", "0");
            bid.addProperty("win_points", "0");
            b.arr("bids").add(bid);
        }
        b.addTxn(uid, total, false, "Bid placed: " + s(g, "game_name") + " (" + TYPE_NAMES[t] + "), " + bids.size()
                + " bid(s)", "", "bid", batch);
        return wallet(ok("Bid placed successfully"), u);
    }

    private JsonObject bidHistory(JsonObject u, boolean wins) {
        JsonArray a = new JsonArray();
        for (JsonObject bid : rows("bids", s(u, "user_id"), x -> !wins || s(x, "win_status").equals("1"))) {
            JsonObject o = copy(new JsonObject(), bid, "game_name", "session", "digits", "closedigits", "bid_tx_id", "bid_date");
            o.addProperty("pana", TYPE_NAMES[Integer.parseInt(s(bid, "type"))]);
            o.addProperty("points", s(bid, wins ? "win_points" : "points"));
            a.add(o);
        }
        JsonObject r = a.isEmpty() ? fail(wins ? "No winnings yet" : "No bids yet") : ok(wins ? "Win history" : "Bid history");
        r.add(wins ? "win_data" : "bid_data", a);
        return r;
    }

    // ---------------------------------------------------------------- wallet

    private JsonObject checkTransferUser(JsonObject q) {
        JsonObject to = b.find("users", "mobile", s(q, "mobile_no"));
        if (to == null) return fail("No user is registered with this number");
        JsonObject r = ok("User found");
        r.addProperty("user_name", s(to, "user_name"));
        return r;
    }

    private JsonObject transfer(JsonObject u, JsonObject q) {
        if (!flag(u, "transfer_point_status")) return fail("Transfer is not enabled in your account");
        JsonObject to = b.find("users", "mobile", s(q, "mobile_no"));
        if (to == null) return fail("No user is registered with this number");
        if (to == u) return fail("You cannot transfer points to your own number");
        long amount = num(s(q, "amount"));
        if (amount <= 0) return fail("Enter valid points");
        if (amount < num(limit("min_transfer")) || amount > num(limit("max_transfer"))) {
            return fail("Transfer points must be between " + limit("min_transfer") + " and " + limit("max_transfer"));
        }
        String uid = s(u, "user_id"), note = s(q, "transfer_note");
        if (amount > b.balance(uid)) return fail("Insufficient wallet balance");
        String ref = requestNumber("transfer");
        b.addTxn(uid, amount, false, "Transferred to " + s(to, "user_name") + " (" + s(to, "mobile") + ")", note, "transfer_out", ref);
        b.addTxn(s(to, "user_id"), amount, true, "Received from " + s(u, "user_name") + " (" + s(u, "mobile") + ")", note, "transfer_in", ref);
        return wallet(ok(amount + " points transferred to " + s(to, "user_name")), u);
    }

    private JsonObject saveBank(JsonObject u, JsonObject q) {
        for (String k : new String[]{"bank_name", "ac_holder_name", "ac_number", "ifsc_code"}) {
            if (s(q, k).isBlank()) return fail("Fill in " + k.replace('_', ' '));
        }
        copy(u, q, "bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code");
        if (s(u, "bank_detail_id").isEmpty()) u.addProperty("bank_detail_id", String.valueOf(b.next("bank")));
        return ok("Bank details saved");
    }

    private JsonObject saveUpi(JsonObject u, JsonObject q) {
        String field = UPI_FIELD.get(s(q, "upi_type"));
        if (field == null) return fail("Unknown UPI type");
        if (!s(q, "upi_number").matches("\\d{10}")) return fail("Enter a valid 10 digit number");
        u.addProperty(field, s(q, "upi_number"));
        return ok("UPI number saved");
    }

    private JsonObject paymentDetails(JsonObject u) {
        boolean any = false;
        for (String k : PAYMENT_KEYS) any |= !s(u, k).isEmpty();
        JsonObject r = any ? ok("Payment details") : fail("No payment details saved yet");
        return list(r, "payment_details", copy(new JsonObject(), u, PAYMENT_KEYS));
    }

    /** result[]{name, value, type}: type is the code Withdrawpoint sends back as payment_method. */
    private JsonObject paymentMethods(JsonObject u) {
        JsonArray a = new JsonArray();
        for (String code : new String[]{"2", "3", "4", "1"}) {
            String value = s(u, METHOD_FIELD.get(code));
            if (value.isEmpty()) continue;
            JsonObject m = new JsonObject();
            m.addProperty("name", METHOD_NAME.get(code));
            m.addProperty("value", value);
            m.addProperty("type", code);
            a.add(m);
        }
        JsonObject r = a.isEmpty() ? fail("Add a payment method first") : ok("Payment methods");
        r.add("result", a);
        return r;
    }

    private JsonObject fundRequest(String uid, long amount, String status, String txnId) {
        JsonObject f = new JsonObject();
        f.addProperty("fund_request_id", String.valueOf(b.next("fund_request")));
        f.addProperty("user_id", uid);
        f.addProperty("request_amount", String.valueOf(amount));
        f.addProperty("request_number", requestNumber("fund_number"));
        f.addProperty("request_status", status);
        f.addProperty("txn_id", txnId);
        f.addProperty("payment_slip", "");
        f.addProperty("payment_slip_size", 0);
        f.addProperty("insert_date", b.stamp());
        b.arr("fund_requests").add(f);
        return f;
    }

    /** txn_id is the gateway's UTR, bare or at the end of the app's "Rs.<amt> via Gpay, <utr>". */
    private JsonObject addMoney(JsonObject u, JsonObject q) {
        String txn = s(q, "txn_id").trim();
        String utr = txn.substring(Math.max(txn.lastIndexOf(','), txn.lastIndexOf(' ')) + 1);
        JsonObject o = b.find("orders", "utr", utr);
        if (o == null || !s(o, "status").equals("COMPLETED")) return fail("No completed payment with this transaction id");
        if (o.get("credited").getAsBoolean()) return fail("This transaction has already been credited");
        long amount = o.get("amount").getAsLong();
        if (!s(q, "amount").isEmpty() && num(s(q, "amount")) != amount) return fail("The amount does not match the payment");
        o.addProperty("credited", true);
        o.addProperty("user_id", s(u, "user_id"));
        JsonObject f = fundRequest(s(u, "user_id"), amount, "2", utr);
        b.addTxn(s(u, "user_id"), amount, true, "Points added via UPI, UTR " + utr, "", "deposit", s(f, "request_number"));
        return wallet(ok(amount + " points added to your wallet"), u);
    }

    private JsonObject lastFundRequest(JsonObject q) {
        JsonObject u = b.find("users", "user_id", s(q, "user_id"));
        JsonArray a = new JsonArray();
        if (u != null) {
            // Only the user's latest request, which the add-points screen shows.
            for (JsonObject f : rows("fund_requests", s(u, "user_id"), x -> true)) {
                a.add(copy(new JsonObject(), f, "fund_request_id", "request_amount", "request_number", "request_status", "insert_date"));
                break;
            }
        }
        JsonObject r = u == null ? fail("Unknown user") : a.isEmpty() ? fail("No fund requests yet") : ok("Fund requests");
        r.addProperty("min_amt", limit("min_deposit"));
        r.addProperty("max_amt", limit("max_deposit"));
        r.add("last_req_detail", a);
        return r;
    }

    private JsonObject fundRequestAdd(JsonObject u, JsonObject q) {
        long amount = num(s(q, "request_amount"));
        if (amount < num(limit("min_deposit")) || amount > num(limit("max_deposit"))) {
            return fail("Amount must be between " + limit("min_deposit") + " and " + limit("max_deposit"));
        }
        JsonObject f = fundRequest(s(u, "user_id"), amount, "0", "");
        return copy(ok("Fund request added"), f, "fund_request_id", "request_number");
    }

    private JsonObject fundSlip(JsonObject q) {
        JsonObject f = b.find("fund_requests", "fund_request_id", s(q, "fund_request_id"));
        if (f == null) return fail("Unknown fund request");
        if (s(q, "payment_slip_filename").isEmpty()) return fail("Attach the payment slip");
        f.addProperty("payment_slip", s(q, "payment_slip_filename"));
        f.addProperty("payment_slip_size", q.get("payment_slip_size").getAsLong());
        return ok("Payment slip uploaded");
    }

    private JsonObject withdraw(JsonObject u, JsonObject q) {
        if (!flag(u, "withdraw_status")) return fail("Withdrawal is not enabled in your account");
        String uid = s(u, "user_id"), method = s(q, "payment_method");
        long amount = num(s(q, "request_amount"));
        if (amount < num(limit("min_withdrawal")) || amount > num(limit("max_withdrawal"))) {
            return fail("Withdraw points must be between " + limit("min_withdrawal") + " and " + limit("max_withdrawal"));
        }
        if (!rows("withdraw_requests", uid, x -> s(x, "request_status").equals("0")).isEmpty()) {
            return fail("Your request is already pending");
        }
        String field = METHOD_FIELD.get(method);
        if (field == null || s(u, field).isEmpty()) return fail("Add the details of this payment method first");
        if (amount > b.balance(uid)) return fail("Insufficient wallet balance");
        JsonObject w = new JsonObject();
        w.addProperty("withdraw_request_id", String.valueOf(b.next("withdraw")));
        w.addProperty("user_id", uid);
        w.addProperty("request_amount", String.valueOf(amount));
        w.addProperty("request_number", requestNumber("withdraw_number"));
        w.addProperty("request_status", "0");
        w.addProperty("payment_method", method);
        for (String k : PAYMENT_KEYS) {
            boolean bank = method.equals("1") && !k.endsWith("_number");
            w.addProperty(k, bank || k.equals(field) ? s(u, k) : "");
        }
        w.remove("bank_detail_id");
        w.addProperty("remark", "");
        w.addProperty("payment_receipt", "");
        w.addProperty("insert_date", b.stamp());
        b.arr("withdraw_requests").add(w);
        b.addTxn(uid, amount, false, "Withdrawal request to " + METHOD_NAME.get(method), "", "withdraw", s(w, "request_number"));
        return wallet(ok("Withdrawal request submitted"), u);
    }

    private JsonObject withdrawHistory(JsonObject q) {
        JsonObject u = b.find("users", "user_id", s(q, "user_id"));
        List<JsonObject> list = u == null ? List.of() : rows("withdraw_requests", s(u, "user_id"), x -> true);
        JsonArray a = new JsonArray();
        for (JsonObject w : list) a.add(w.deepCopy());
        JsonObject r = u == null ? fail("Unknown user") : a.isEmpty() ? fail("No withdrawal requests yet") : ok("Withdrawal requests");
        r.addProperty("last_request_status", list.isEmpty() ? "" : s(list.get(0), "request_status"));
        r.addProperty("withdraw_open_time", b.setting("withdraw_open_time"));
        r.addProperty("withdraw_close_time", b.setting("withdraw_close_time"));
        r.add("withdrawdata", a);
        return r;
    }

    private static LocalDate date(String v) {
        String t = v.trim();
        return LocalDate.parse(t, DateTimeFormatter.ofPattern(t.matches("\\d{1,2}-\\d{1,2}-\\d{4}") ? "d-M-yyyy" : "yyyy-M-d"));
    }

    private JsonObject statement(JsonObject u, JsonObject q) {
        LocalDate from, to;
        try {
            from = date(s(q, "date_from"));
            to = date(s(q, "date_to"));
        } catch (RuntimeException e) {
            return fail("Select a valid date range");
        }
        JsonArray a = new JsonArray();
        for (JsonObject t : rows("transactions", s(u, "user_id"), x -> {
            LocalDate d = LocalDate.parse(s(x, "insert_date").substring(0, 10));
            return !d.isBefore(from) && !d.isAfter(to);
        })) {
            JsonObject o = t.deepCopy();
            o.remove("user_id");
            a.add(o);
        }
        JsonObject r = a.isEmpty() ? fail("No transactions between these dates") : ok("Statement");
        r.add("transaction_history", a);
        return r;
    }
}
