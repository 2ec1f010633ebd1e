/*
 * Drives the bidding screens end to end against the test backend and checks both the screens and
 * the backend's stored state. A bid starts on a game dashboard, whose card click yields an intent
 * that the test starts itself as the form. Digits and points are added to a local list and
 * submitted, then the wallet and the backend's "bids" array are checked. The tests also cover the
 * form's rules, refusals for a low balance or a closed game, close-only betting after the open
 * time, the starline path, and the win history after a declared result. The private helpers reach
 * every form through the same field ids and its rvlist list.
 */
package com.galrevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.APPActivity.BithistoryStar;
import com.galrevex.android.APPActivity.Dashboard;
import com.galrevex.android.APPActivity.DashboardStarline;
import com.galrevex.android.APPActivity.DashboradForm;
import com.galrevex.android.APPActivity.DashboradFormStarline;
import com.galrevex.android.APPActivity.StarlineGame;
import com.galrevex.android.APPActivity.Winhistorystar;
import com.galrevex.android.Utility.ApiClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Bidding on a game, starline bids and the win history. */
public class BiddingTest extends AppTest {

    @Test
    public void bidOnGameChargesWalletAndListsInBidHistory() throws Exception {
        // At 9:00 the intent carries game_status "1" and the form preselects the open session;
        // compare the 10:30 test, where the status is "0".
        clockAt(9, 0);
        String uid = loggedIn("ravi", "9000022222", "1234");
        addPoints(uid, 500);
        // The dashboard needs the game's id and title as extras, and it passes both on to the form
        // intent asserted below.
        Dashboard d = start(Dashboard.class, intent(Dashboard.class).putExtra("id", "1").putExtra("title", "GALREVEX MORNING"));
        click(d, R.id.single_digit_card);
        // Robolectric records the start instead of launching the activity, so the test starts the
        // form itself from the recorded intent.
        Intent in = waitForStart(d);
        assertEquals(DashboradForm.class.getName(), in.getComponent().getClassName());
        assertEquals("1", in.getStringExtra("id"));
        assertEquals("1", in.getStringExtra("gameid"));
        assertEquals("GALREVEX MORNING", in.getStringExtra("title"));
        assertEquals("1", in.getStringExtra("game_status"));
        DashboradForm f = start(DashboradForm.class, in);
        assertTrue(((RadioButton) f.findViewById(R.id.tvopen)).isChecked());
        // Each add only lists a bid on the screen; nothing reaches the backend until submit.
        add(f, "4", "10");
        add(f, "7", "10");
        assertEquals(2, count(f));
        click(f, R.id.btnsubmit);
        waitForSnackbar(f, "Bid placed successfully");
        // A successful submit empties the local list.
        assertEquals(0, count(f));
        // 500 minus two 10-point bids leaves 480.
        assertEquals("480", wallet(uid));
        assertEquals(2, backend.state().getAsJsonArray("bids").size());

        BithistoryStar h = start(BithistoryStar.class);
        waitUntil(() -> count(h) == 2);
        assertEquals("7", row(h, 0, R.id.tvdigits1)); // newest first
        assertEquals("4", row(h, 1, R.id.tvdigits1));
        // Row 1 is the older bid, on 4, placed in the open session for 10 points as a Single Digit
        // bid.
        assertEquals("open", row(h, 1, R.id.tvsession));
        assertEquals("10", row(h, 1, R.id.tvpoints1));
        assertEquals("Single Digit", row(h, 1, R.id.tvbid));
    }

    @Test
    public void bidFormRulesAndServerRefusals() throws Exception {
        clockAt(9, 0);
        String uid = loggedIn("mina", "9000033333", "1234");
        addPoints(uid, 100);
        // pana patterns: {type, wrong pana, right pana, message}
        String[][] panas = {{"3", "121", "123", "Enter the single pana (three different digits)"},
                {"4", "123", "211", "Enter the double pana (exactly two digits the same)"},
                {"4", "777", "112", "Enter the double pana (exactly two digits the same)"},
                {"5", "112", "777", "Enter the triple pana (all three digits the same)"}};
        // Each pattern row gets a fresh form: the wrong pana is refused with its message and
        // leaves the list empty, then the right one is listed. For type "4", 123 has no repeat and
        // 777 has three, so both fail the exactly-two rule, while 211 and 112 pass.
        for (String[] p : panas) {
            DashboradForm f = form(DashboradForm.class, p[0], "1");
            add(f, p[1], "10");
            waitForSnackbar(f, p[3]);
            // The pana is the assertion message, so a failure names the row that broke.
            assertEquals(p[1], 0, count(f));
            add(f, p[2], "10");
            assertEquals(p[2], 1, count(f));
        }
        DashboradForm f = form(DashboradForm.class, "1", "1");
        // With empty points the bid is refused before it is listed.
        add(f, "5", "");
        waitForSnackbar(f, "Enter points");
        assertEquals(0, count(f));
        click(f, R.id.btnsubmit);
        waitForSnackbar(f, "Add at least one bid");
        // 500 points against a balance of 100 passes the form but is refused on submit.
        add(f, "5", "500");
        click(f, R.id.btnsubmit);
        waitForSnackbar(f, "Insufficient wallet balance");
        assertEquals(1, count(f)); // the list is kept
        // At 11:30 the same submit fails on the closing time instead, sending the bid the list
        // still holds.
        clockAt(11, 30);
        click(f, R.id.btnsubmit);
        waitForSnackbar(f, "Betting is closed for this game today");
        // None of the refusals stored a bid or took points, so the wallet is still 100.
        assertEquals(0, backend.state().getAsJsonArray("bids").size());
        assertEquals("100", wallet(uid));
    }

    @Test
    public void onlyCloseSessionAfterOpenTime() throws Exception {
        // At 10:30 the dashboard hands over game_status "0", so the form disables the open choice
        // and starts on close.
        clockAt(10, 30);
        String uid = loggedIn("kiran", "9000044444", "1234");
        addPoints(uid, 100);
        Dashboard d = start(Dashboard.class, intent(Dashboard.class).putExtra("id", "1").putExtra("title", "GALREVEX MORNING"));
        click(d, R.id.single_digit_card);
        Intent in = waitForStart(d);
        assertEquals("0", in.getStringExtra("game_status"));
        DashboradForm f = start(DashboradForm.class, in);
        assertFalse(f.findViewById(R.id.tvopen).isEnabled());
        assertTrue(((RadioButton) f.findViewById(R.id.tvclose)).isChecked());
        add(f, "3", "25");
        click(f, R.id.btnsubmit);
        waitForSnackbar(f, "Bid placed successfully");
        JsonObject bid = backend.state().getAsJsonArray("bids").get(0).getAsJsonObject();
        assertEquals("close", bid.get("session").getAsString());
        // 100 minus 25 leaves 75, and the stored bid carries session "close".
        assertEquals("75", wallet(uid));
    }

    @Test
    public void starlineBidFromGameList() throws Exception {
        clockAt(9, 0);
        String uid = loggedIn("sona", "9000055555", "1234");
        addPoints(uid, 200);
        StarlineGame s = start(StarlineGame.class);
        // Waits until the list shows every starline game the backend holds, so that row 0 exists.
        waitUntil(() -> count(s) == backend.state().getAsJsonArray("starline_games").size());
        assertEquals("STARLINE 10:00 AM", row(s, 0, R.id.tvgamename));
        // Clicking row 0's item view starts the starline dashboard with that game's id, here 101.
        row(list(s), 0).performClick();
        Intent in = waitForStart(s);
        assertEquals(DashboardStarline.class.getName(), in.getComponent().getClassName());
        assertEquals("101", in.getStringExtra("id"));
        DashboardStarline d = start(DashboardStarline.class, in);
        click(d, R.id.single_digit_card);
        in = waitForStart(d);
        assertEquals(DashboradFormStarline.class.getName(), in.getComponent().getClassName());
        // The starline dashboard passes its id on as gameid, which the stored bid carries as
        // game_id.
        assertEquals("101", in.getStringExtra("gameid"));
        DashboradFormStarline f = start(DashboradFormStarline.class, in);
        add(f, "8", "20");
        click(f, R.id.btnsubmit);
        waitForSnackbar(f, "Bid placed successfully");
        // 200 minus 20 leaves 180.
        assertEquals("180", wallet(uid));
        JsonObject bid = backend.state().getAsJsonArray("bids").get(0).getAsJsonObject();
        assertTrue(bid.get("starline").getAsBoolean());
        assertEquals("101", bid.get("game_id").getAsString());
    }

    @Test
    public void winHistoryListsDeclaredWin() throws Exception {
        clockAt(9, 0);
        String uid = loggedIn("tara", "9000066666", "1234");
        // Before any bid exists, the screen only reports that there are no winnings.
        Winhistorystar empty = start(Winhistorystar.class);
        waitForSnackbar(empty, "No winnings yet");
        addPoints(uid, 100);
        // The bids go straight through the API client, not the form: two 10-point open bids, on 6
        // and 2, each with an empty close digit.
        JsonArray bids = new JsonArray();
        for (String digit : new String[]{"6", "2"}) {
            JsonObject b = new JsonObject();
            b.addProperty("session", "Open");
            b.addProperty("digits", digit);
            b.addProperty("digitsclose", "");
            b.addProperty("points", "10");
            bids.add(b);
        }
        // The nested bids array is added to the request after body() builds it from the key and
        // value pairs.
        JsonObject q = body("user_id", uid, "game_id", "1", "pana", "1");
        q.add("bids", bids);
        assertEquals("true", call(ApiClient.getClient().apisubmitbid(q)).get("status").getAsString());
        backend.declareResult("1", "123", null); // open digit 6
        // Only the bid on 6 wins: 100 minus 20 is 80, plus 95, the single-digit payout for 10
        // points that the rates screen lists, gives 175.
        assertEquals("" + (80 + 95), wallet(uid));
        Winhistorystar w = start(Winhistorystar.class);
        // The single row is the winning bid, with its payout as the points and the game's name.
        waitUntil(() -> count(w) == 1);
        assertEquals("6", row(w, 0, R.id.tvdigits1));
        assertEquals("95", row(w, 0, R.id.tvpoints1));
        assertEquals("GALREVEX MORNING", row(w, 0, R.id.tvgamename));
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T form(Class<T> cls, String type, String gameStatus) {
        // Builds the intent the dashboard would send, with the bid type under "id", game 1 and the
        // given game_status, so a form opens without a dashboard.
        return start(cls, intent(cls).putExtra("id", type).putExtra("gameid", "1")
                .putExtra("title", "GALREVEX MORNING").putExtra("game_status", gameStatus));
    }

    private static void add(Activity f, String digits, String points) {
        // Types the digits and points and presses next, which either lists the bid or shows a
        // refusal snackbar.
        type(f, R.id.edtdigits, digits);
        type(f, R.id.edtpoints, points);
        click(f, R.id.btnnext);
    }

    private static RecyclerView list(Activity a) {
        // Every bidding screen here keeps its rows in a RecyclerView with this id.
        return a.findViewById(R.id.rvlist);
    }

    private static int count(Activity a) {
        return count(list(a));
    }

    private static String row(Activity a, int pos, int id) {
        return rowText(list(a), pos, id);
    }
}
