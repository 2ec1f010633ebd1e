package com.galrevex.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevex.android.APPActivity.Home;
import com.galrevex.android.APPActivity.MainActivity;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.backend.Backend;
import com.galrevex.host.Host;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;

/** Runs the app's screens against the backend replacement, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Host.setUp();
        backend.reset();
        // Resets a clock that clockAt may have fixed in an earlier test.
        backend.clock = Clock.systemDefaultZone();
        // Material keeps the showing snackbar in a static manager whose timeout dies with the last
        // test's looper; a fresh manager lets this test's snackbars show.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
        // Snackbars held for the previous test's manager are released.
        queuedSnackbars.clear();
    }

    /** The snackbars seen waiting behind a shown one: the manager holds them weakly, and a collection would drop them unshown. */
    private static final List<Object> queuedSnackbars = new ArrayList<>();

    private static void holdQueuedSnackbar() {
        try {
            Class<?> cls = Class.forName("com.google.android.material.snackbar.SnackbarManager");
            Method instance = cls.getDeclaredMethod("getInstance");
            instance.setAccessible(true);
            Field next = cls.getDeclaredField("nextSnackbar");
            next.setAccessible(true);
            // Null when no snackbar waits behind the shown one.
            Object record = next.get(instance.invoke(null));
            if (record != null) {
                Field callback = record.getClass().getDeclaredField("callback");
                callback.setAccessible(true);
                // A strong reference to the callback keeps the queued snackbar alive until the
                // manager shows it.
                queuedSnackbars.add(((WeakReference<?>) callback.get(record)).get());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, intent(cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Home as the splash opens it for the stored user, after its 3 s delay. */
    protected static Home home() {
        MainActivity splash = start(MainActivity.class);
        // Runs the splash's 3 s delay on the looper's clock, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return start(Home.class, waitForStart(splash));
    }

    /** Runs the main looper, its clock too, until the condition holds, as replies arrive from the backend. */
    protected static void waitUntil(BooleanSupplier condition) {
        // 500 rounds of a 20 ms sleep give the 10 s in the message. The sleep lets backend replies
        // arrive on their own threads, and idleFor then runs their callbacks.
        for (int i = 0; i < 500; i++) {
            // Called before each idle so a snackbar queued during the last round is held before it
            // can be collected.
            holdQueuedSnackbar();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** Waits for the screen to start another one, and returns its intent. */
    protected static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so each start is
        // returned only once.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a snackbar on the screen, and returns its text. */
    protected static String waitForSnackbar(Activity activity) {
        return waitForSnackbar(activity, null);
    }

    /** Waits until the newest snackbar on the screen shows the expected text (any if null), and returns its text. */
    protected static String waitForSnackbar(Activity activity, String expected) {
        String[] text = new String[1];
        try {
            // text[0] keeps the newest text seen, so a timeout can report it.
            waitUntil(() -> (text[0] = snackbar(activity.getWindow().getDecorView())) != null
                    && (expected == null || expected.equals(text[0])));
        } catch (AssertionError e) {
            throw new AssertionError("no snackbar " + (expected == null ? "" : '"' + expected + "\" ") + "in 10 s, newest: " + text[0]);
        }
        // Lets it finish showing, so that it times out and does not hold back the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return text[0];
    }

    /** Waits for a snackbar and lets it go (5 s), and returns its text. */
    protected static String shownSnackbar(Activity activity) {
        String text = waitForSnackbar(activity);
        // 5 s of looper time is enough for the snackbar to time out, so the next one can show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return text;
    }

    /** The newest snackbar's text, or null. */
    private static String snackbar(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        // Depth first, a later child's text replaces an earlier one, so the last snackbar added
        // wins.
        String last = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = snackbar(((ViewGroup) view).getChildAt(i));
            last = text != null ? text : last;
        }
        return last;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types into a field as a user does, focus first: Robolectric's getCurrentFocus() answers only what was set. */
    protected static void fill(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        type(activity, id, text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The number of rows of a list (0 before it has an adapter). */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row the user sees at a position, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        // A fixed 1080 x 1920 layout makes the list create holders. A position that is not laid
        // out has no holder, and the call below then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A private field of the object, such as a screen's progress dialog. */
    protected static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static SharedPreferences prefs() {
        // The file name must match the one the app stores its login in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("TimeBzarSharePrfs", Context.MODE_PRIVATE);
    }

    protected static JsonObject call(Call<JsonObject> call) throws Exception {
        // Retrofit gives a null body for a non-2xx reply, and callers then fail on their first
        // get.
        return call.execute().body();
    }

    /** Points the app at another server: a new base URL, and a new client for it. */
    protected static void useBaseUrl(String url) throws Exception {
        AppConstent.BASE_URL = url;
        Field client = ApiClient.class.getDeclaredField("appApi");
        client.setAccessible(true);
        // Nulling the static client means the next getClient uses BASE_URL.
        client.set(null, null);
    }

    /** A base URL where nothing listens, as when the server can't be reached. */
    protected static String unreachableUrl() throws IOException {
        // Port 0 picks a free port. The socket is closed on return, so nothing listens there.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
        }
    }

    /** Sets the backend's clock to today at the time. */
    protected void clockAt(int hour, int minute) {
        ZoneId zone = ZoneId.systemDefault();
        // The date is today in the system zone. clockAt(9, 30) fixes the backend at 09:30 today
        // until the next reset.
        backend.clock = Clock.fixed(LocalDate.now(zone).atTime(hour, minute).atZone(zone).toInstant(), zone);
    }

    /** The backend's row of the table whose key has the value, or null. */
    protected JsonObject row(String table, String key, String value) {
        for (JsonElement e : backend.state().getAsJsonArray(table)) {
            // Every row of the table must have the key, or getAsString is called on null.
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    protected JsonObject user(String id) {
        return row("users", "user_id", id);
    }

    protected static String wallet(String userId) throws Exception {
        return call(ApiClient.getClient().apiuserwalletbalance(body("user_id", userId))).get("wallet_amt").getAsString();
    }

    protected static JsonObject body(String... keysAndValues) {
        JsonObject body = new JsonObject();
        // Every request body carries the app key, as the app's requests do.
        body.addProperty("app_key", AppConstent.app_key);
        // Keys and values come in pairs; an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    /** Registers a user through the backend's own calls and stores the login, as LoginActivity does. */
    protected static String loggedIn(String name, String mobile, String pin) throws Exception {
        call(ApiClient.getClient().checkMobile(body("mobile", mobile)));
        // The password is always "secret1", the one the tests log in with.
        JsonObject user = call(ApiClient.getClient().signIn(body("name", name, "email", name + "@example.com",
                "mobile", mobile, "password", "secret1", "security_pin", pin)));
        prefs().edit().putString("userid", user.get("user_id").getAsString()).putString("user_name", name)
                .putString("mobile", mobile).putString("email", name + "@example.com").putString("security_pin", pin).apply();
        return user.get("user_id").getAsString();
    }

    /** Gives the user points the way the app does: a gateway order, paid, then credited by apiaddmoneyviaupi. */
    protected String addPoints(String userId, int amount) throws Exception {
        // The static counter gives repeat calls distinct order ids.
        String order = "test" + (++orders);
        new OkHttpClient().newCall(new Request.Builder().url(backend.gatewayUrl() + "create-order")
                .post(new FormBody.Builder().add("user_token", AppConstent.imb_payment_gateway_key).add("amount", "" + amount)
                        .add("order_id", order).add("redirect_url", AppConstent.PAYMENT_SUCCESS_URL).build())
                .build()).execute().close();
        // Only a paid order has a UTR, which the credit call then uses as both txn id and txn ref.
        backend.markOrderPaid(order);
        String utr = row("orders", "order_id", order).get("utr").getAsString();
        call(ApiClient.getClient().apiaddmoneyviaupi(body("user_id", userId, "amount", "" + amount, "txn_id", utr, "txn_ref", utr)));
        return utr;
    }

    private static int orders;
}
