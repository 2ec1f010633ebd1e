/*
 * Covers Home's dashboard, its drawer, the checks that log a user out or refuse betting, and the
 * points transfer screen. The Home tests open the screen through loadedHome(), which waits for the
 * four game rows and drops the starts Home makes on create. started() then finds the activity a
 * tap launched. The transfer tests wait for the loading dialog to close, type a recipient number,
 * and check both wallets and the backend's "transactions" array after each success or refusal.
 */
package com.galrevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galrevex.android.APPActivity.Dashboard;
import com.galrevex.android.APPActivity.Home;
import com.galrevex.android.APPActivity.LoginActivity;
import com.galrevex.android.APPActivity.Statement;
import com.galrevex.android.APPActivity.TransferPoints;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home and transfer points. */
public class HomeWalletTest extends AppTest {

    @Test
    public void homeShowsWalletAndGamesAndOpensAnOpenGame() throws Exception {
        clockAt(9, 0);
        addPoints(loggedIn("asha", "9000011111", "1234"), 500);
        // A stale static wallet value shows that the 500 on screen comes from the reload and not
        // from that field.
        Home.wallet_amt = "stale";
        Home home = loadedHome();
        RecyclerView list = home.findViewById(R.id.rvfundhistory);
        assertEquals("500", text(home, R.id.tvwallet));
        // Home's game list also uses rvfundhistory, and the morning game is row 0.
        assertEquals("GALREVEX MORNING", rowText(list, 0, R.id.tvgamename));
        ViewPager2 slider = home.findViewById(R.id.viewPager);
        // The slider fills after its reply arrives, with three slides expected.
        waitUntil(() -> slider.getAdapter() != null && slider.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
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
        // A null class makes started() accept the ACTION_VIEW intent for the channel link.
        Intent channel = started(home, null);
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        // The expected link is read from stubs/firestore.json at
        // admin.adminData.whtatsappChannelUrl, so the test follows that file.
        assertEquals(JsonParser.parseString(Files.readString(Path.of("stubs/firestore.json"))).getAsJsonObject()
                .getAsJsonObject("admin").getAsJsonObject("adminData").get("whtatsappChannelUrl").getAsString(),
                channel.getDataString());
        header.findViewById(R.id.lvwalletsattement).performClick();
        started(home, Statement.class);
        header.findViewById(R.id.tvlogout).performClick();
        // Logout asks for confirmation; the positive button starts the login screen and removes
        // userid from the preferences.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(home, LoginActivity.class);
        assertNull(prefs().getString("userid", null));
    }

    @Test
    public void blockedAccountIsLoggedOut() throws Exception {
        // With account_block_status "0" on the stored user, Home logs out on start.
        user(loggedIn("asha", "9000011111", "1234")).addProperty("account_block_status", "0");
        prefs().edit().putString("countdown", "0").apply();
        Home home = start(Home.class);
        started(home, LoginActivity.class);
        assertNull(prefs().getString("userid", null));
    }

    @Test
    public void closedGameOrBettingOffOnlyTellsBettingIsClosed() throws Exception {
        // At 23:45 the game row shows the closed status, and a tap only raises a toast.
        clockAt(23, 45);
        String id = loggedIn("asha", "9000011111", "1234");
        Home home = loadedHome();
        assertEquals("Betting is closed for today", rowText(home.findViewById(R.id.rvfundhistory), 0, R.id.tvstatus));
        row(home.findViewById(R.id.rvfundhistory), 0).performClick();
        assertEquals("Betting is closed for today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        clockAt(9, 0);
        // Back at 9:00 with betting_status "0", the points layout is hidden and the open game is
        // refused with the same toast.
        user(id).addProperty("betting_status", "0");
        // Reset so the toast checked next comes from this tap and not from the earlier one.
        ShadowToast.reset();
        home = loadedHome();
        assertEquals(View.GONE, home.findViewById(R.id.adlaypoint).getVisibility());
        row(home.findViewById(R.id.rvfundhistory), 0).performClick();
        assertEquals("Betting is closed for today", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void transferMovesPointsBetweenWallets() throws Exception {
        // ravi is logged in first only so his account exists; asha, logged in second, is the
        // sender.
        String to = loggedIn("ravi", "9000022222", "4321");
        String from = loggedIn("asha", "9000011111", "1234");
        addPoints(from, 1000);
        TransferPoints screen = transferScreen();
        fill(screen, R.id.edtphone1, "9000022222");
        // The name under the phone field comes from a lookup on the typed number.
        waitUntil(() -> text(screen, R.id.tvname).equals("ravi"));
        fill(screen, R.id.edtpoints, "300");
        click(screen, R.id.btnnext);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        // 1000 minus 300 leaves 700 for asha, and ravi, who started at 0, holds 300.
        waitForSnackbar(screen, "300 points transferred to ravi");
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
        // The sender's own number resolves to asha, and the next press is refused for it.
        fill(screen, R.id.edtphone1, "9000011111");
        waitUntil(() -> text(screen, R.id.tvname).equals("asha"));
        fill(screen, R.id.edtpoints, "300");
        click(screen, R.id.btnnext);
        waitForSnackbar(screen, "You can't send point to your own account");

        fill(screen, R.id.edtphone1, "9000022222");
        waitUntil(() -> text(screen, R.id.tvname).equals("ravi"));
        // 99 is below the minimum and 25001 above the 25000 cap; both are refused before any
        // confirm dialog.
        fill(screen, R.id.edtpoints, "99");
        click(screen, R.id.btnnext);
        waitForSnackbar(screen, "Minimum Points must be greater than 100");
        fill(screen, R.id.edtpoints, "25001");
        click(screen, R.id.btnnext);
        waitForSnackbar(screen, "Points should not be greater than 25000");

        // 1001 passes the limits and reaches the confirm dialog, but it exceeds the 1000 balance
        // and is refused there.
        fill(screen, R.id.edtpoints, "1001");
        click(screen, R.id.btnnext);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        waitForSnackbar(screen, "Insufficient wallet balance");

        fill(screen, R.id.edtphone1, "9000099999");
        fill(screen, R.id.edtpoints, "300");
        click(screen, R.id.btnnext); // before the new number's lookup has answered
        // The refusal shows at once, before the lookup for the new number has answered.
        assertEquals("User Not Register", shownSnackbar(screen));
        waitUntil(() -> text(screen, R.id.tvname).equals("No user is registered with this number"));
        click(screen, R.id.btnnext);
        waitForSnackbar(screen, "User Not Register");

        // One transaction, as after the top-up alone, and a wallet still at 1000 show that no
        // refused transfer moved points.
        assertEquals(1, backend.state().getAsJsonArray("transactions").size());
        assertEquals("1000", wallet(from));
    }

    // ------------------------------------------------------------------ helpers

    /** Home as the splash leaves it (MainActivity stores countdown "0"), with the dashboard loaded. */
    private static Home loadedHome() {
        prefs().edit().putString("countdown", "0").apply();
        Home home = start(Home.class);
        RecyclerView list = home.findViewById(R.id.rvfundhistory);
        // Four game rows mean the dashboard reply has been shown.
        waitUntil(() -> count(list) == 4);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the notification-permission request Home makes on create
        }
        return home;
    }

    private static TransferPoints transferScreen() {
        TransferPoints screen = start(TransferPoints.class);
        // field() reads the private pDialog so the test types only after the loading dialog is
        // hidden.
        waitUntil(() -> !((Dialog) field(screen, "pDialog")).isShowing());
        return screen;
    }

    /** Waits until the screen starts the given activity (null: an ACTION_VIEW intent). */
    private static Intent started(Activity activity, Class<?> cls) {
        // A one-element array lets the lambda store the match.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each pass drains every recorded start and discards the ones that do not match; a
            // later match replaces an earlier one, and waitUntil repeats the pass until one is
            // found.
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
}
