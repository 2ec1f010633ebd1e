/*
 * Checks the read-only and contact screens against the test backend: game rates, how to play,
 * notices, notifications, contact us, enquiry, profile and a full-screen image. Most tests start a
 * screen, wait for its reply, and compare fields or list rows with the backend's state or with
 * fixed values. The contact test puts a recording HttpServer relay in front of the backend to read
 * the request body, then checks the call, YouTube and email intents. The enquiry test checks the
 * empty-text refusal, the stored row and the green success snackbar.
 */
package com.galrevex.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.APPActivity.ContactusActivity;
import com.galrevex.android.APPActivity.Enquiry;
import com.galrevex.android.APPActivity.Gamerates;
import com.galrevex.android.APPActivity.Howtoplay;
import com.galrevex.android.APPActivity.ImageDisplay;
import com.galrevex.android.APPActivity.Notice;
import com.galrevex.android.APPActivity.Notification;
import com.galrevex.android.APPActivity.Profile;
import com.galrevex.android.Utility.AppConstent;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Rates, how to play, notices, notifications, contact us, enquiry, profile, image. */
public class InfoScreensTest extends AppTest {

    @Test
    public void gameRatesShowTheBackendsRates() {
        // Screen "1" shows the main game rates, and the starline rows appear there too.
        Gamerates games = start(Gamerates.class, intent(Gamerates.class).putExtra("screen", "1"));
        waitUntil(() -> text(games, R.id.tvsinglevalue).equals("10 - 95") && text(games, R.id.tvstardig1).endsWith("10 - 100"));
        assertEquals("10 - 950", text(games, R.id.tvjodivalue));
        assertEquals("10 - 100000", text(games, R.id.tvfullsangam));

        // Screen "2" is starline only: rl2 is hidden and the single-digit value stays empty.
        Gamerates starline = start(Gamerates.class, intent(Gamerates.class).putExtra("screen", "2"));
        waitUntil(() -> text(starline, R.id.tvstardig4).endsWith("10 - 10000"));
        assertTrue(text(starline, R.id.tvstardig2).endsWith("10 - 1600"));
        assertEquals(View.GONE, starline.findViewById(R.id.rl2).getVisibility());
        assertEquals("", text(starline, R.id.tvsinglevalue));
    }

    @Test
    public void howToPlayShowsTheHtmlAndTheVideoLink() {
        JsonObject how = backend.state().getAsJsonObject("how_to_play");
        Howtoplay screen = start(Howtoplay.class);
        // "Play Video" appears once the reply is shown, so the WebView has loaded by then.
        waitUntil(() -> text(screen, R.id.tvlink).equals("Play Video"));
        WebView page = screen.findViewById(R.id.tvjobcontent1);
        // The WebView's last loadDataWithBaseURL data is the backend's HTML content unchanged.
        assertEquals(how.get("content").getAsString(), shadowOf(page).getLastLoadDataWithBaseURL().data);
        click(screen, R.id.tvlink);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse(how.get("video_link").getAsString()), video.getData());
    }

    @Test
    public void noticesListTheBackendsNotices() {
        JsonArray notices = backend.state().getAsJsonArray("notices");
        // rows() waits for laid-out rows before the count is compared.
        RecyclerView list = rows(start(Notice.class));
        assertEquals(notices.size(), list.getAdapter().getItemCount());
        JsonObject first = notices.get(0).getAsJsonObject();
        assertEquals(first.get("notice_title").getAsString(), rowText(list, 0, R.id.tvtitle));
        assertEquals(first.get("notice_msg").getAsString(), rowText(list, 0, R.id.tvmsg));
    }

    @Test
    public void notificationsListTheBackendsNotifications() {
        JsonArray notifications = backend.state().getAsJsonArray("notifications");
        Notification screen = start(Notification.class);
        RecyclerView list = rows(screen);
        assertEquals(notifications.size(), list.getAdapter().getItemCount());
        assertEquals(notifications.get(0).getAsJsonObject().get("msg").getAsString(), rowText(list, 0, R.id.tvmsg));
        // tvdata stays hidden while there are notifications.
        assertEquals(View.GONE, screen.findViewById(R.id.tvdata).getVisibility());
    }

    @Test
    public void contactUsSendsTheStoredUserAndOpensEachContact() throws Exception {
        String uid = loggedIn("asha", "9000011111", "1234");
        // A recording relay in front of the backend: the backend ignores user_id here, the relay keeps it.
        List<String> sent = new ArrayList<>();
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/api/", ex -> {
            byte[] in = ex.getRequestBody().readAllBytes();
            sent.add(new String(in, StandardCharsets.UTF_8));
            // substring(5) drops the leading "/api/", so "/api/contact" is forwarded as
            // backend.apiUrl() followed by "contact", with the body unchanged.
            Request forward = new Request.Builder().url(backend.apiUrl() + ex.getRequestURI().getPath().substring(5))
                    .post(RequestBody.create(in, MediaType.get("application/json"))).build();
            // The backend's status code and body are passed back unchanged, so the screen behaves
            // as it would without the relay.
            try (Response r = new OkHttpClient().newCall(forward).execute()) {
                byte[] out = r.body().bytes();
                ex.sendResponseHeaders(r.code(), out.length);
                ex.getResponseBody().write(out);
            }
            ex.close();
        });
        relay.start();
        String base = AppConstent.BASE_URL;
        ContactusActivity screen;
        try {
            useBaseUrl("http://127.0.0.1:" + relay.getAddress().getPort() + "/api/");
            screen = start(ContactusActivity.class);
            // The finally block restores the base URL and stops the relay after the reply is
            // shown, so the assertions below need no relay.
            waitUntil(() -> text(screen, R.id.tvmobile).equals("9876500001"));
        } finally {
            useBaseUrl(base);
            relay.stop(0);
        }
        JsonObject request = JsonParser.parseString(sent.get(0)).getAsJsonObject();
        // The first recorded body is the screen's load request; a missing user_id yields null, so
        // the assertion fails with a clear message instead of throwing.
        assertEquals(uid, request.has("user_id") ? request.get("user_id").getAsString() : null);
        assertEquals("9876500001", text(screen, R.id.tvwhatappnuber));
        assertEquals("support@galrevex.example", text(screen, R.id.tvemail));

        // With CALL_PHONE granted, the mobile row places a call directly, as ACTION_CALL with a
        // tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(screen, R.id.rlmobile1);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals(Uri.parse("tel:9876500001"), dial.getData());
        click(screen, R.id.imgyoutube);
        assertEquals(Uri.parse("https://youtube.com/@galrevex.example"), shadowOf(screen).getNextStartedActivity().getData());
        click(screen, R.id.rlemail1);
        // The email tap starts a wrapping intent; the mail intent inside it, under EXTRA_INTENT,
        // is addressed to the support email, and the screen finishes afterwards.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@galrevex.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void enquiryIsStoredWithTheUserAndAnEmptyOneRefused() throws Exception {
        String uid = loggedIn("asha", "9000011111", "1234");
        Enquiry screen = start(Enquiry.class);
        click(screen, R.id.btnnext);
        assertEquals("Please enter your enquiry message", shownSnackbar(screen));
        // Text of spaces only counts as empty and is refused the same way.
        type(screen, R.id.edtenquiry, "   ");
        click(screen, R.id.btnnext);
        assertEquals("Please enter your enquiry message", shownSnackbar(screen));
        assertEquals(0, backend.state().getAsJsonArray("enquiries").size());

        type(screen, R.id.edtenquiry, "When are withdrawals paid?");
        click(screen, R.id.btnnext);
        assertEquals("Thank you, your enquiry has been sent", waitForSnackbar(screen));
        // Walks up from the snackbar text to its SnackbarLayout, whose background holds the
        // colour; green marks the success.
        View bar = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        while (!(bar instanceof Snackbar.SnackbarLayout)) {
            bar = (View) bar.getParent();
        }
        assertEquals(screen.getColor(R.color.green), ((ColorDrawable) bar.getBackground()).getColor());
        JsonObject row = backend.state().getAsJsonArray("enquiries").get(0).getAsJsonObject();
        // The stored enquiry carries the logged-in user's id and mobile, and the field is cleared
        // after sending.
        assertEquals(uid, row.get("user_id").getAsString());
        assertEquals("When are withdrawals paid?", row.get("enquiry").getAsString());
        assertEquals("9000011111", row.get("mobile").getAsString());
        assertEquals("", text(screen, R.id.edtenquiry));
    }

    @Test
    public void profileShowsTheStoredUser() throws Exception {
        loggedIn("asha", "9000011111", "1234");
        Profile screen = start(Profile.class);
        // Read right after start with no wait, so the profile comes from the stored login and not
        // from a server reply.
        assertEquals("asha", text(screen, R.id.tvname));
        assertEquals("9000011111", text(screen, R.id.tvmobile));
        assertEquals("asha@example.com", text(screen, R.id.tvemail));
    }

    @Test
    public void imageDisplayShowsTheImageAndGoesBack() {
        ImageDisplay screen = start(ImageDisplay.class,
                intent(ImageDisplay.class).putExtra("image", backend.baseUrl() + "static/slide-1.png"));
        ImageView image = screen.findViewById(R.id.view_pager);
        waitUntil(() -> image.getDrawable() != null);
        click(screen, R.id.imgback);
        assertTrue(screen.isFinishing());
    }

    /** The screen's list (rvfundhistory) once its rows are laid out. */
    private static RecyclerView rows(Activity screen) {
        // Waits for at least one laid-out child so that rowText can read row 0.
        RecyclerView list = screen.findViewById(R.id.rvfundhistory);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }
}
