package com.galrevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.APPActivity.Dashboard;
import com.galrevex.android.APPActivity.Home;
import com.galrevex.android.APPActivity.LoginActivity;
import com.galrevex.android.APPActivity.Statement;
import com.galrevex.android.APPActivity.TransferPoints;
import com.galrevex.android.Utility.ApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 (home) and 10 (transfer points). */
public class HomeWalletTest extends AppTest {

    @Test
    public void homeShowsWalletAndGamesAndOpensAnOpenGame() throws Exception {
        at(9, 0);
        addPoints(loggedIn("asha", "9000011111", "1234"), 500);
        Home.wallet_amt = "stale";
        Home home = loadedHome();
        RecyclerView list = home.findViewById(R.id.rvfundhistory);
        assertEquals("500", text(home, R.id.tvwallet));
        View row = row(list, 0);
        assertEquals("GALREVEX MORNING", ((TextView) row.findViewById(R.id.tvgamename)).getText().toString());
        row.performClick();
        Intent game = started(home, Dashboard.class);
        assertEquals(Dashboard.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("id"));
        assertEquals("GALREVEX MORNING", game.getStringExtra("title"));
    }

    @Test
    public void drawerOpensWhatsAppChannelAndStatementAndLogsOut() throws Exception {
        loggedIn("asha", "9000011111", "1234");
        Home home = loadedHome();
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.whatsapp_channel).performClick();
        Intent channel = started(home, null);
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals(JsonParser.parseString(Files.readString(Path.of("stubs/firestore.json"))).getAsJsonObject()
                .getAsJsonObject("admin").getAsJsonObject("adminData").get("whtatsappChannelUrl").getAsString(),
                channel.getDataString());
        header.findViewById(R.id.lvwalletsattement).performClick();
        started(home, Statement.class);
        header.findViewById(R.id.tvlogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(home, LoginActivity.class);
        assertNull(prefs().getString("userid", null));
    }

    @Test
    public void blockedAccountIsLoggedOut() throws Exception {
        user(loggedIn("asha", "9000011111", "1234")).addProperty("account_block_status", "0");
        prefs().edit().putString("countdown", "0").apply();
        Home home = start(Home.class);
        started(home, LoginActivity.class);
        assertNull(prefs().getString("userid", null));
    }

    @Test
    public void closedGameOrBettingOffOnlyTellsBettingIsClosed() throws Exception {
        at(23, 45);
        String id = loggedIn("asha", "9000011111", "1234");
        Home home = loadedHome();
        View row = row(home.findViewById(R.id.rvfundhistory), 0);
        assertEquals("Betting is closed for today", ((TextView) row.findViewById(R.id.tvstatus)).getText().toString());
        row.performClick();
        assertEquals("Betting is closed for today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        at(9, 0);
        user(id).addProperty("betting_status", "0");
        ShadowToast.reset();
        home = loadedHome();
        assertEquals(View.GONE, home.findViewById(R.id.adlaypoint).getVisibility());
        row(home.findViewById(R.id.rvfundhistory), 0).performClick();
        assertEquals("Betting is closed for today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void transferMovesPointsBetweenWallets() throws Exception {
        String to = loggedIn("ravi", "9000022222", "4321");
        String from = loggedIn("asha", "9000011111", "1234");
        addPoints(from, 1000);
        TransferPoints screen = transferScreen();
        fill(screen, R.id.edtphone1, "9000022222");
        waitUntil(() -> text(screen, R.id.tvname).equals("ravi"));
        fill(screen, R.id.edtpoints, "300");
        click(screen, R.id.btnnext);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        expectSnack(screen, "300 points transferred to ravi");
        waitUntil(() -> text(screen, R.id.tvwallet).equals("700"));
        assertEquals("700", wallet(from));
        assertEquals("300", wallet(to));
    }

    @Test
    public void transferRulesRefuseAndMoveNothing() throws Exception {
        loggedIn("ravi", "9000022222", "4321");
        String from = loggedIn("asha", "9000011111", "1234");
        addPoints(from, 1000);
        TransferPoints screen = transferScreen();
        fill(screen, R.id.edtphone1, "9000011111");
        waitUntil(() -> text(screen, R.id.tvname).equals("asha"));
        fill(screen, R.id.edtpoints, "300");
        click(screen, R.id.btnnext);
        expectSnack(screen, "You can't send point to your own account");

        fill(screen, R.id.edtphone1, "9000022222");
        waitUntil(() -> text(screen, R.id.tvname).equals("ravi"));
        fill(screen, R.id.edtpoints, "99");
        click(screen, R.id.btnnext);
        expectSnack(screen, "Minimum Points must be greater than 100");
        fill(screen, R.id.edtpoints, "25001");
        click(screen, R.id.btnnext);
        expectSnack(screen, "Points should not be greater than 25000");

        fill(screen, R.id.edtpoints, "1001");
        click(screen, R.id.btnnext);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        expectSnack(screen, "Insufficient wallet balance");

        fill(screen, R.id.edtphone1, "9000099999");
        waitUntil(() -> text(screen, R.id.tvname).equals("No user is registered with this number"));
        fill(screen, R.id.edtpoints, "300");
        click(screen, R.id.btnnext);
        expectSnack(screen, "User Not Register");

        assertEquals(1, backend.state().getAsJsonArray("transactions").size());
        assertEquals("1000", wallet(from));
    }

    // ------------------------------------------------------------------ helpers

    private void at(int hour, int minute) {
        ZoneId zone = ZoneId.systemDefault();
        backend.clock = Clock.fixed(LocalDate.now(zone).atTime(hour, minute).atZone(zone).toInstant(), zone);
    }

    private JsonObject user(String id) {
        for (JsonElement e : backend.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    private static String wallet(String userId) throws Exception {
        return call(ApiClient.getClient().apiuserwalletbalance(body("user_id", userId))).get("wallet_amt").getAsString();
    }

    /** Home as the splash leaves it (MainActivity stores countdown "0"), with the dashboard loaded. */
    private static Home loadedHome() {
        prefs().edit().putString("countdown", "0").apply();
        Home home = start(Home.class);
        RecyclerView list = home.findViewById(R.id.rvfundhistory);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the notification-permission request Home makes on create
        }
        return home;
    }

    private static TransferPoints transferScreen() {
        TransferPoints screen = start(TransferPoints.class);
        waitUntil(() -> !busy(screen));
        return screen;
    }

    /** Waits until the screen starts the given activity (null: an ACTION_VIEW intent). */
    private static Intent started(Activity activity, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (cls == null ? Intent.ACTION_VIEW.equals(i.getAction()) : i.getComponent() != null
                        && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Types into a field as a user does: the field gets the focus first. */
    private static void fill(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        type(activity, id, text);
    }

    /** The row the user sees at a position, after a layout pass. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the screen's progress dialog (field pDialog) shows. */
    private static boolean busy(Activity activity) {
        try {
            java.lang.reflect.Field f = activity.getClass().getDeclaredField("pDialog");
            f.setAccessible(true);
            return ((Dialog) f.get(activity)).isShowing();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for a snackbar with this text, then lets it finish appearing (as a user reads it): a
     * snackbar replaced while it is still appearing can take its successor with it here.
     */
    private static void expectSnack(Activity activity, String expected) {
        try {
            waitUntil(() -> snacks(activity.getWindow().getDecorView(), new ArrayList<>()).contains(expected));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        } catch (AssertionError e) {
            throw new AssertionError("no snackbar \"" + expected + "\"; shown: "
                    + snacks(activity.getWindow().getDecorView(), new ArrayList<>()));
        }
    }

    private static List<String> snacks(View view, List<String> out) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                snacks(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
