/*
 * Checks how screens react when the server fails or cannot be reached, by pointing the app's base
 * URL at a local HttpServer or at an unreachable address and reading the snackbar that appears.
 * The first test maps HTTP 500, HTTP 404 and no connection to their string resources on the notice
 * screen. The second shows taps on Home and the contact screen opening nothing while the server's
 * details never arrive. Each test saves AppConstent.BASE_URL first and restores it in finally, so
 * later tests reach the backend again.
 */
package com.galrevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.galrevex.android.APPActivity.ContactusActivity;
import com.galrevex.android.APPActivity.Home;
import com.galrevex.android.APPActivity.Notice;
import com.galrevex.android.Utility.AppConstent;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A screen's load shows the server-error, other-error and no-connection snackbars (Notice). */
public class ErrorPathTest extends AppTest {

    /**
     * The status code for each reply; the test thread writes it and the server's handler thread
     * reads it, hence volatile.
     */
    private volatile int code;

    @Test
    public void noticeShowsErrorSnackbars() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is the same for every code, so only the status code decides which snackbar
            // appears.
            byte[] body = "{\"status\":\"false\",\"msg\":\"error\"}".getBytes();
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = AppConstent.BASE_URL;
        try {
            useBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
            code = 500;
            assertEquals(string(R.string.internalserver), waitForSnackbar(start(Notice.class)));
            code = 404;
            assertEquals(string(R.string.error404), waitForSnackbar(start(Notice.class)));
            // Nothing answers at this address, which gives the no-connection message instead of an
            // HTTP one.
            useBaseUrl(unreachableUrl());
            assertEquals(string(R.string.serverError), waitForSnackbar(start(Notice.class)));
        } finally {
            useBaseUrl(base);
            server.stop(0);
        }
    }

    /** With the server unreachable, taps that need its details open nothing, and transfer stays off (Home, ContactusActivity). */
    @Test
    public void tapsBeforeTheDetailsArriveOpenNothing() throws Exception {
        loggedIn("asha", "9000011111", "1234");
        // With a null transfer status and an empty app link, Home lacks the details it would
        // otherwise get from the server.
        Home.transfer_point_status = null; // as when the app starts
        Home.app_link = "";
        prefs().edit().putString("countdown", "0").apply();
        String base = AppConstent.BASE_URL;
        try {
            useBaseUrl(unreachableUrl());
            Home home = start(Home.class);
            waitForSnackbar(home);
            View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
            header.findViewById(R.id.lvtransferpoints).performClick();
            // With no transfer status, the transfer tap is refused instead of opening the transfer
            // screen.
            waitForSnackbar(home, "Transfer is not enabled in your account");
            // From here an intent with no matching activity fails instead of only being recorded.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            header.findViewById(R.id.tvratespp).performClick();

            while (shadowOf(home).getNextStartedActivity() != null) {
                // drops the notification-permission request Home makes on create
            }

            ContactusActivity contact = start(ContactusActivity.class);
            waitForSnackbar(contact, string(R.string.serverError));
            click(contact, R.id.imgyoutube);
            // The YouTube icon opens nothing because the contact details never loaded.
            assertNull(shadowOf(contact).getNextStartedActivity());
        } finally {
            useBaseUrl(base);
        }
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
