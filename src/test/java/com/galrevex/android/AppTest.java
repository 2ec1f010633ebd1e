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

import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.backend.Backend;
import com.galrevex.host.Host;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.Duration;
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
        backend.clock = Clock.systemDefaultZone();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper, its clock too, until the condition holds, as replies arrive from the backend. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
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
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a snackbar on the screen, and returns its text. */
    protected static String waitForSnackbar(Activity activity) {
        String[] text = new String[1];
        waitUntil(() -> (text[0] = snackbar(activity.getWindow().getDecorView())) != null);
        // Lets it finish showing, so that it times out and does not hold back the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return text[0];
    }

    private static String snackbar(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = snackbar(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TimeBzarSharePrfs", Context.MODE_PRIVATE);
    }

    protected static JsonObject call(Call<JsonObject> call) throws Exception {
        return call.execute().body();
    }

    protected static JsonObject body(String... keysAndValues) {
        JsonObject body = new JsonObject();
        body.addProperty("app_key", AppConstent.app_key);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    /** Registers a user through the backend's own calls and stores the login, as LoginActivity does. */
    protected static String loggedIn(String name, String mobile, String pin) throws Exception {
        call(ApiClient.getClient().checkMobile(body("mobile", mobile)));
        JsonObject user = call(ApiClient.getClient().signIn(body("name", name, "email", name + "@example.com",
                "mobile", mobile, "password", "secret1", "security_pin", pin)));
        prefs().edit().putString("userid", user.get("user_id").getAsString()).putString("user_name", name)
                .putString("mobile", mobile).putString("email", name + "@example.com").putString("security_pin", pin).apply();
        return user.get("user_id").getAsString();
    }

    /** Gives the user points the way the app does: a gateway order, paid, then credited by apiaddmoneyviaupi. */
    protected String addPoints(String userId, int amount) throws Exception {
        String order = "test" + (++orders);
        new OkHttpClient().newCall(new Request.Builder().url(backend.gatewayUrl() + "create-order")
                .post(new FormBody.Builder().add("user_token", AppConstent.imb_payment_gateway_key).add("amount", "" + amount)
                        .add("order_id", order).add("redirect_url", AppConstent.PAYMENT_SUCCESS_URL).build())
                .build()).execute().close();
        backend.markOrderPaid(order);
        String utr = null;
        for (JsonElement o : backend.state().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_id").getAsString().equals(order)) {
                utr = o.getAsJsonObject().get("utr").getAsString();
            }
        }
        call(ApiClient.getClient().apiaddmoneyviaupi(body("user_id", userId, "amount", "" + amount, "txn_id", utr, "txn_ref", utr)));
        return utr;
    }

    private static int orders;
}
