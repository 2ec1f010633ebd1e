/*
 * Drives the withdrawal flow through the Withdrawpoint and SecurityPin screens and checks the
 * result both on screen and in backend.state(). The first test uses a user with 1000 points and a
 * saved Google Pay number. It picks Google Pay, asks for 600 and checks the extras handed to
 * SecurityPin. It then confirms the M-PIN and checks the stored request, the reduced wallet and
 * the history row. The second test walks the rejections in order: bad point amounts, a missing
 * method, a wrong or short M-PIN, and an already pending request, which both the screen and the
 * server refuse.
 */
package com.galrevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrevex.android.APPActivity.Home;
import com.galrevex.android.APPActivity.SecurityPin;
import com.galrevex.android.APPActivity.Withdrawpoint;
import com.galrevex.android.Utility.ApiClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Withdraw points (Withdrawpoint → SecurityPin). */
public class WithdrawTest extends AppTest {

    @Test
    public void withdrawWithMpinRecordsPendingRequest() throws Exception {
        String uid = userWithGooglePay("neha", "9000077777");
        Home home = home();
        // Waits until Home shows the 1000 points added during setup before tapping withdraw.
        waitUntil(() -> "1000".equals(text(home, R.id.tvwallet)));
        click(home, R.id.withdraw);
        // Withdrawpoint is started with the intent Home launched, so it receives any extras Home
        // put on it.
        Withdrawpoint w = start(Withdrawpoint.class, waitForStart(home));
        assertEquals("1000", text(w, R.id.tvwallet));
        Spinner spin = w.findViewById(R.id.paymentspin);
        // Two entries are expected: the placeholder at position 0 and the one saved method, Google
        // Pay, at position 1.
        waitUntil(() -> spin.getAdapter() != null && spin.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, w.findViewById(R.id.lvgooglepay).getVisibility());
        assertEquals("9876543210", text(w, R.id.tvgooglepaynumber));
        assertEquals("Google Pay ( 9876543210 )", spin.getAdapter().getItem(1));
        spin.setSelection(1);
        waitUntil(() -> spin.getSelectedItemPosition() == 1);
        // 600 lies inside the 500-25000 limits and a method is selected, so this overload gets a
        // started intent rather than a snackbar.
        Intent in = next(w, "600");
        assertEquals(SecurityPin.class.getName(), in.getComponent().getClassName());
        // Choosing Google Pay in the spinner yields payment method code 3.
        assertEquals("3", in.getStringExtra("paymentmethod"));
        assertEquals("600", in.getStringExtra("point"));
        assertEquals("2", in.getStringExtra("screen"));

        SecurityPin pin = start(SecurityPin.class, in);
        // 1234 is the M-PIN userWithGooglePay gives the user.
        type(pin, R.id.mpin, "1234");
        click(pin, R.id.btnsubmit);
        waitForSnackbar(pin, "Withdrawal request submitted");
        waitUntil(pin::isFinishing); // closes once the message has been shown
        JsonArray reqs = backend.state().getAsJsonArray("withdraw_requests");
        assertEquals(1, reqs.size());
        JsonObject r = reqs.get(0).getAsJsonObject();
        assertEquals("600", r.get("request_amount").getAsString());
        // Status 0 is the pending state that the history row below shows as Pending.
        assertEquals("0", r.get("request_status").getAsString());
        assertEquals("3", r.get("payment_method").getAsString());
        // 1000 - 600 = 400: the points leave the wallet when the request is made, not when it is
        // paid.
        assertEquals("400", wallet(uid));

        // A fresh Withdrawpoint loads its history from the server and should list the single
        // request.
        Withdrawpoint again = start(Withdrawpoint.class);
        RecyclerView rv = again.findViewById(R.id.rvtransaction);
        waitUntil(() -> count(rv) == 1);
        assertEquals("600", rowText(rv, 0, R.id.tvrequestamount));
        assertEquals("Pending", rowText(rv, 0, R.id.tvrequeststatus));
        // a pull to refresh keeps the row on screen until the reply replaces it
        SwipeRefreshLayout swipe = again.findViewById(R.id.swipeToRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        assertEquals(1, count(rv));
        waitUntil(() -> !swipe.isRefreshing());
        // After refreshing ends, the row comes from the new reply and still shows 600.
        assertEquals("600", rowText(rv, 0, R.id.tvrequestamount));
    }

    @Test
    public void withdrawRules() throws Exception {
        String uid = userWithGooglePay("omar", "9000088888");
        Withdrawpoint w = start(Withdrawpoint.class);
        // min_amt is read from the activity by reflection; waiting for 500 means the server limits
        // have arrived before any amount is checked.
        waitUntil(() -> rowsLoaded(w) && (int) field(w, "min_amt") == 500);
        // Withdrawpoint's own chain, limits from the server (500-25000)
        String[][] chain = {{"", "Enter points"}, {"499", "Minimum Withdrawal Points must be greater then 500"},
                {"25001", "Withdraw Points should not be greater than 25000"}, {"600", "Please select your payment method"}};
        // Each pair is the typed points and the snackbar expected. The empty value, 499 and 25001
        // fail the amount checks, and 600 passes them but no method is selected yet.
        for (String[] c : chain) {
            next(w, c[0], c[1]);
        }
        // M-PIN: wrong or short sends nothing
        SecurityPin pin = start(SecurityPin.class, pinIntent());
        // 5050 is not the user's M-PIN of 1234.
        type(pin, R.id.mpin, "5050");
        click(pin, R.id.btnsubmit);
        waitForSnackbar(pin, "Wrong M-PIN");
        // Two digits fail the length check before any comparison is made.
        type(pin, R.id.mpin, "12");
        click(pin, R.id.btnsubmit);
        waitForSnackbar(pin, "Enter your 4-digit M-PIN");
        // Neither rejected M-PIN reached the server.
        assertEquals(0, backend.state().getAsJsonArray("withdraw_requests").size());

        // one request pending: the screen refuses, and so does the server when asked anyway
        call(ApiClient.getClient().apiuserwithdrawpointrequest(body("user_id", uid, "request_amount", "500", "payment_method", "3")));
        // The direct API call leaves one pending request of 500, created without any screen.
        assertEquals(1, backend.state().getAsJsonArray("withdraw_requests").size());
        Withdrawpoint w2 = start(Withdrawpoint.class);
        // Waits until the history list has an adapter as well, so the pending request is known to
        // the screen before next is pressed.
        waitUntil(() -> rowsLoaded(w2) && ((RecyclerView) w2.findViewById(R.id.rvtransaction)).getAdapter() != null);
        // Tapping the Google Pay row selects a method, so the expected message is the pending
        // refusal rather than the method prompt seen above.
        click(w2, R.id.lvgooglepay);
        next(w2, "600", "your request is already pending.");
        // Opening SecurityPin directly skips the screen's refusal; the correct M-PIN then reaches
        // the server, which refuses too, so the count stays at 1.
        SecurityPin pin2 = start(SecurityPin.class, pinIntent());
        type(pin2, R.id.mpin, "1234");
        click(pin2, R.id.btnsubmit);
        waitForSnackbar(pin2, "Your request is already pending");
        assertEquals(1, backend.state().getAsJsonArray("withdraw_requests").size());
    }

    // ---------------------------------------------------------------- helpers

    /** A logged-in user (M-PIN 1234) with 1000 points and a saved Google Pay number. */
    private String userWithGooglePay(String name, String mobile) throws Exception {
        String uid = loggedIn(name, mobile, "1234");
        addPoints(uid, 1000);
        // upi_type 2 stores the Google Pay number; checking status here makes a setup failure show
        // up at once rather than in a later assertion.
        JsonObject r = call(ApiClient.getClient().apiadduserupidetails(body("user_id", uid, "upi_type", "2", "upi_number", "9876543210")));
        assertEquals("true", r.get("status").getAsString());
        return uid;
    }

    private static Intent pinIntent() {
        // These are the same extras the first test saw Withdrawpoint send: method 3, 600 points,
        // screen 2.
        return intent(SecurityPin.class).putExtra("paymentmethod", "3").putExtra("point", "600").putExtra("screen", "2");
    }

    /** The methods are loaded and the spinner has settled on its placeholder. */
    private static boolean rowsLoaded(Withdrawpoint w) {
        Spinner spin = w.findViewById(R.id.paymentspin);
        // A selected view shows the spinner has been laid out, and the visible Google Pay row
        // shows the saved methods have been received.
        return spin.getAdapter() != null && spin.getSelectedView() != null
                && w.findViewById(R.id.lvgooglepay).getVisibility() == View.VISIBLE;
    }

    private static Intent next(Withdrawpoint w, String points) {
        // Used for amounts that pass validation; it returns the intent the screen started after
        // next is pressed.
        fill(w, R.id.edtpoints, points);
        click(w, R.id.btnnext);
        return waitForStart(w);
    }

    /**
     * Overload for rejected input: it waits for the message, then asserts nothing was started,
     * with the points as the assertion message so a failure names the input.
     */
    private static void next(Withdrawpoint w, String points, String message) {
        fill(w, R.id.edtpoints, points);
        click(w, R.id.btnnext);
        waitForSnackbar(w, message);
        assertTrue(points, shadowOf(w).getNextStartedActivity() == null);
    }
}
