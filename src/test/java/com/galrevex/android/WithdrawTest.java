package com.galrevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.APPActivity.Home;
import com.galrevex.android.APPActivity.MainActivity;
import com.galrevex.android.APPActivity.SecurityPin;
import com.galrevex.android.APPActivity.Withdrawpoint;
import com.galrevex.android.Utility.ApiClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 9: withdraw points (Withdrawpoint → SecurityPin). */
public class WithdrawTest extends AppTest {

    @Test
    public void withdrawWithMpinRecordsPendingRequest() throws Exception {
        String uid = userWithGooglePay("neha", "9000077777");
        Home home = start(Home.class, waitForStart(start(MainActivity.class)));
        waitUntil(() -> "1000".equals(text(home, R.id.tvwallet)));
        click(home, R.id.withdraw);
        Withdrawpoint w = withdrawpoint(waitForStart(home));
        assertEquals("1000", text(w, R.id.tvwallet));
        Spinner spin = w.findViewById(R.id.paymentspin);
        waitUntil(() -> spin.getAdapter() != null && spin.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, w.findViewById(R.id.lvgooglepay).getVisibility());
        assertEquals("9876543210", text(w, R.id.tvgooglepaynumber));
        assertEquals("Google Pay ( 9876543210 )", spin.getAdapter().getItem(1));
        spin.setSelection(1);
        waitUntil(() -> spin.getSelectedItemPosition() == 1);
        Intent in = next(w, "600");
        assertEquals(SecurityPin.class.getName(), in.getComponent().getClassName());
        assertEquals("3", in.getStringExtra("paymentmethod"));
        assertEquals("600", in.getStringExtra("point"));
        assertEquals("2", in.getStringExtra("screen"));

        SecurityPin pin = start(SecurityPin.class, in);
        type(pin, R.id.mpin, "1234");
        click(pin, R.id.btnsubmit);
        snack(pin, "Withdrawal request submitted");
        waitUntil(pin::isFinishing); // closes once the message has been shown
        JsonArray reqs = backend.state().getAsJsonArray("withdraw_requests");
        assertEquals(1, reqs.size());
        JsonObject r = reqs.get(0).getAsJsonObject();
        assertEquals("600", r.get("request_amount").getAsString());
        assertEquals("0", r.get("request_status").getAsString());
        assertEquals("3", r.get("payment_method").getAsString());
        assertEquals("400", call(ApiClient.getClient().apiuserwalletbalance(body("user_id", uid))).get("wallet_amt").getAsString());

        Withdrawpoint again = withdrawpoint(null);
        RecyclerView rv = again.findViewById(R.id.rvtransaction);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("600", row(rv, R.id.tvrequestamount));
        assertEquals("Pending", row(rv, R.id.tvrequeststatus));
    }

    @Test
    public void withdrawRules() throws Exception {
        String uid = userWithGooglePay("omar", "9000088888");
        Withdrawpoint w = withdrawpoint(null);
        waitUntil(() -> rowsLoaded(w) && minWithdrawal(w) == 500);
        // Withdrawpoint's own chain, limits from the server (500-25000)
        String[][] chain = {{"", "Enter points"}, {"499", "Minimum Withdrawal Points must be greater then 500"},
                {"25001", "Withdraw Points should not be greater than 25000"}, {"600", "Please select your payment method"}};
        for (String[] c : chain) {
            next(w, c[0], c[1]);
        }
        // M-PIN: wrong or short sends nothing
        SecurityPin pin = start(SecurityPin.class, pinIntent());
        type(pin, R.id.mpin, "5050");
        click(pin, R.id.btnsubmit);
        snack(pin, "Wrong M-PIN");
        type(pin, R.id.mpin, "12");
        click(pin, R.id.btnsubmit);
        snack(pin, "Enter your 4-digit M-PIN");
        assertEquals(0, backend.state().getAsJsonArray("withdraw_requests").size());

        // one request pending: the screen refuses, and so does the server when asked anyway
        call(ApiClient.getClient().apiuserwithdrawpointrequest(body("user_id", uid, "request_amount", "500", "payment_method", "3")));
        assertEquals(1, backend.state().getAsJsonArray("withdraw_requests").size());
        Withdrawpoint w2 = withdrawpoint(null);
        waitUntil(() -> rowsLoaded(w2) && ((RecyclerView) w2.findViewById(R.id.rvtransaction)).getAdapter() != null);
        click(w2, R.id.lvgooglepay);
        next(w2, "600", "your request is already pending.");
        SecurityPin pin2 = start(SecurityPin.class, pinIntent());
        type(pin2, R.id.mpin, "1234");
        click(pin2, R.id.btnsubmit);
        snack(pin2, "Your request is already pending");
        assertEquals(1, backend.state().getAsJsonArray("withdraw_requests").size());
    }

    // ---------------------------------------------------------------- helpers

    /** A logged-in user (M-PIN 1234) with 1000 points and a saved Google Pay number. */
    private String userWithGooglePay(String name, String mobile) throws Exception {
        String uid = loggedIn(name, mobile, "1234");
        addPoints(uid, 1000);
        JsonObject r = call(ApiClient.getClient().apiadduserupidetails(body("user_id", uid, "upi_type", "2", "upi_number", "9876543210")));
        assertEquals("true", r.get("status").getAsString());
        return uid;
    }

    /**
     * Robolectric's getCurrentFocus answers only what setCurrentFocus was given (null otherwise);
     * on a device it is edtpoints, which onCreate focuses and btnnext's hideKeyboard reads.
     */
    private static Withdrawpoint withdrawpoint(Intent in) {
        Withdrawpoint w = in == null ? start(Withdrawpoint.class) : start(Withdrawpoint.class, in);
        org.robolectric.Shadows.shadowOf(w).setCurrentFocus(w.findViewById(R.id.edtpoints));
        return w;
    }

    private static Intent pinIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), SecurityPin.class)
                .putExtra("paymentmethod", "3").putExtra("point", "600").putExtra("screen", "2");
    }

    /** The methods are loaded and the spinner has settled on its placeholder. */
    private static boolean rowsLoaded(Withdrawpoint w) {
        Spinner spin = w.findViewById(R.id.paymentspin);
        return spin.getAdapter() != null && spin.getSelectedView() != null
                && w.findViewById(R.id.lvgooglepay).getVisibility() == View.VISIBLE;
    }

    private static int minWithdrawal(Withdrawpoint w) {
        try {
            java.lang.reflect.Field f = Withdrawpoint.class.getDeclaredField("min_amt");
            f.setAccessible(true);
            return f.getInt(w);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Withdrawpoint w, String points) {
        type(w, R.id.edtpoints, points);
        click(w, R.id.btnnext);
        return waitForStart(w);
    }

    private static void next(Withdrawpoint w, String points, String message) {
        type(w, R.id.edtpoints, points);
        click(w, R.id.btnnext);
        snack(w, message);
        assertTrue(points, org.robolectric.Shadows.shadowOf(w).getNextStartedActivity() == null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String row(RecyclerView rv, int id) {
        RecyclerView.Adapter ad = rv.getAdapter();
        RecyclerView.ViewHolder vh = ad.createViewHolder(rv, ad.getItemViewType(0));
        ad.bindViewHolder(vh, 0);
        return ((TextView) vh.itemView.findViewById(id)).getText().toString();
    }

    /** Waits until the newest snackbar shows the text. */
    private static void snack(Activity a, String text) {
        try {
            waitUntil(() -> text.equals(lastSnack(a.getWindow().getDecorView())));
        } catch (AssertionError e) {
            assertEquals(text, lastSnack(a.getWindow().getDecorView()));
        }
    }

    private static String lastSnack(View v) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) v).getText().toString();
        }
        String last = null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = lastSnack(((ViewGroup) v).getChildAt(i));
                last = t != null ? t : last;
            }
        }
        return last;
    }
}
