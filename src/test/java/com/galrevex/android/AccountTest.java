/*
 * Drives the account screens end to end against the backend: login, registration with an OTP,
 * forgot password and change password. Each test first sets up backend rows or stored preferences
 * through shared helpers, then fills fields, clicks, and checks the snackbar text, the next
 * started screen, the stored preferences and the backend's rows. The refused helper checks each
 * validation rule on a fresh screen, and the progress dialog shows whether a request was sent.
 */
package com.galrevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrevex.android.APPActivity.ChangePossword;
import com.galrevex.android.APPActivity.EnterOtp;
import com.galrevex.android.APPActivity.GetOtpActivity;
import com.galrevex.android.APPActivity.Home;
import com.galrevex.android.APPActivity.LoginActivity;
import com.galrevex.android.APPActivity.OtpActivity;
import com.galrevex.android.APPActivity.SignInActivity;
import com.galrevex.android.Utility.ApiClient;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log in, register, forgot password and change password, with their rules. */
public class AccountTest extends AppTest {

    // ---------------------------------------------------------------- log in

    @Test
    public void loginShowsWhatsAppAndOpensHome() throws Exception {
        // Registers the user and stores the login in preferences, then the next line clears the
        // preferences, so the screen opens logged out while the backend row remains.
        String id = loggedIn("asha", "9000011111", "4321");
        prefs().edit().clear().apply();
        LoginActivity login = start(LoginActivity.class);
        // The WhatsApp number arrives from the backend, so the test waits for it before typing.
        waitUntil(() -> text(login, R.id.textwhatsnbr).equals("9876500001"));
        fill(login, R.id.userephone, "9000011111");
        fill(login, R.id.userpassword, "secret1");
        click(login, R.id.btn_login);
        assertEquals(Home.class.getName(), waitForStart(login).getComponent().getClassName());
        // The stored user id and PIN come from the backend's reply, not from the typed fields.
        assertEquals(id, prefs().getString("userid", null));
        assertEquals("4321", prefs().getString("security_pin", null));
    }

    @Test
    public void loginRules() throws Exception {
        loggedIn("asha", "9000011111", "4321");
        prefs().edit().clear().apply();
        // The order of the ids must match the order of the values passed to refused.
        int[] fields = {R.id.userephone, R.id.userpassword};
        refused(LoginActivity.class, R.id.btn_login, fields, "", "secret1", "Enter your mobile number");
        refused(LoginActivity.class, R.id.btn_login, fields, "900001111", "secret1", "Enter your vaild Mobile Number");
        refused(LoginActivity.class, R.id.btn_login, fields, "9000011111", "", "Enter your password");
        // These three refusals are decided on the screen: no request was made, because no progress
        // dialog appeared.
        assertNull("no request (no progress dialog)", ShadowDialog.getLatestDialog());

        // From here the refusals come from the backend's answer: an unknown mobile, then a known
        // mobile with a wrong password.
        refused(LoginActivity.class, R.id.btn_login, fields, "9000022222", "secret1", "This mobile number is not registered");
        refused(LoginActivity.class, R.id.btn_login, fields, "9000011111", "secret2", "Wrong mobile number or password");
        assertNull(prefs().getString("userid", null));
    }

    // ---------------------------------------------------------------- register

    @Test
    public void registerWithOtpCreatesUserWithTypedPin() throws Exception {
        Intent otpIntent = fillSignIn(start(SignInActivity.class));
        // The OTP is read from the backend's state under the mobile number, and the next line
        // checks that the same value travels in the intent.
        String otp = backend.state().getAsJsonObject("otps").get("9000033333").getAsString();
        assertEquals(otp, otpIntent.getStringExtra("otp"));
        assertEquals("9000033333", otpIntent.getStringExtra("mobile"));
        assertEquals("1234", otpIntent.getStringExtra("pin"));

        OtpActivity screen = start(OtpActivity.class, otpIntent);
        type(screen, R.id.user_otp, otp);
        click(screen, R.id.verify_button);
        assertEquals(Home.class.getName(), waitForStart(screen).getComponent().getClassName());
        JsonObject user = row("users", "mobile", "9000033333");
        assertEquals("1234", user.get("security_pin").getAsString());
        assertEquals("secret1", user.get("password").getAsString());
        assertEquals("ravi", user.get("user_name").getAsString());
        assertEquals(user.get("user_id").getAsString(), prefs().getString("userid", null));
        assertEquals("1234", prefs().getString("security_pin", null));
    }

    @Test
    public void registerRules() throws Exception {
        int[] fields = {R.id.name, R.id.phone, R.id.password, R.id.confirm_password};
        refused(SignInActivity.class, R.id.btn_register, fields, "ravi", "", "secret1", "1234", "Enter Mobile no");
        refused(SignInActivity.class, R.id.btn_register, fields, "ravi", "900003333", "secret1", "1234", "Not Valid");
        refused(SignInActivity.class, R.id.btn_register, fields, "ravi", "9000033333", "", "1234", "Enter Password");
        refused(SignInActivity.class, R.id.btn_register, fields, "", "9000033333", "secret1", "1234", "Enter Name");
        refused(SignInActivity.class, R.id.btn_register, fields, "ravi", "9000033333", "secret1", "", "Enter M-Pin");
        refused(SignInActivity.class, R.id.btn_register, fields, "ravi", "9000033333", "secret1", "123", "M-Pin must be 4 digits long");
        assertNull("no request (no progress dialog)", ShadowDialog.getLatestDialog());
        // The otps table is still empty, so none of the refused registrations asked for an OTP.
        assertTrue(backend.state().getAsJsonObject("otps").entrySet().isEmpty());

        OtpActivity screen = start(OtpActivity.class, fillSignIn(start(SignInActivity.class)));
        String otp = backend.state().getAsJsonObject("otps").get("9000033333").getAsString();
        // Types a value that is sure to differ from the real OTP: "1111" if the OTP happens to be
        // "0000", else "0000".
        type(screen, R.id.user_otp, otp.equals("0000") ? "1111" : "0000");
        click(screen, R.id.verify_button);
        assertEquals("OTP Not Matched", waitForSnackbar(screen));
        // After a mismatch the resend link becomes visible, no screen starts, and no user row is
        // created.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.resent_otp).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(row("users", "mobile", "9000033333"));
    }

    // ---------------------------------------------------------------- forgot password

    @Test
    public void forgotPasswordReachesChangePasswordWithMobile() throws Exception {
        loggedIn("asha", "9000011111", "4321");
        prefs().edit().clear().apply();
        GetOtpActivity getOtp = start(GetOtpActivity.class);
        type(getOtp, R.id.usermobile, "9000011111");
        click(getOtp, R.id.btn_requestpassword);
        // GetOtpActivity asks the backend for an OTP and then opens EnterOtp, whose intent is
        // passed on below.
        Intent enter = waitForStart(getOtp);
        assertEquals(EnterOtp.class.getName(), enter.getComponent().getClassName());
        String otp = backend.state().getAsJsonObject("otps").get("9000011111").getAsString();

        EnterOtp enterOtp = start(EnterOtp.class, enter);
        type(enterOtp, R.id.user_otp, otp);
        click(enterOtp, R.id.verify_button);
        Intent change = waitForStart(enterOtp);
        assertEquals(ChangePossword.class.getName(), change.getComponent().getClassName());
        assertEquals("9000011111", change.getStringExtra("mobile"));

        ChangePossword screen = start(ChangePossword.class, change);
        assertEquals("9000011111", text(screen, R.id.mobile_no));
        // The mobile number is carried over from the intent and locked, so only the password can
        // change on this path.
        assertFalse(screen.findViewById(R.id.mobile_no).isEnabled());

        // The same screen refuses a mobile that has no user.
        refused(GetOtpActivity.class, R.id.btn_requestpassword, new int[] {R.id.usermobile}, "9000099999",
                "This mobile number is not registered");
    }

    // ---------------------------------------------------------------- change password

    @Test
    public void changePasswordFromDrawer() throws Exception {
        loggedIn("asha", "9000011111", "4321");
        // Reaches Home through the splash screen, as a logged-in user would.
        Home home = home();
        click(home, R.id.tvchangepssword);
        Intent intent = waitForStart(home);
        assertEquals(ChangePossword.class.getName(), intent.getComponent().getClassName());
        ChangePossword screen = start(ChangePossword.class, intent);
        type(screen, R.id.password_old, "secret1");
        type(screen, R.id.password_new, "newpass7");
        type(screen, R.id.con_password_new, "newpass7");
        click(screen, R.id.change_password);
        assertEquals("Password changed", waitForSnackbar(screen));
        // The login helper bypasses the screens, so these checks read the backend directly: the
        // new password works and the old one is refused.
        assertEquals("true", login("9000011111", "newpass7"));
        assertEquals("false", login("9000011111", "secret1"));
    }

    @Test
    public void changePasswordRules() throws Exception {
        loggedIn("asha", "9000011111", "4321");
        int[] fields = {R.id.password_old, R.id.password_new, R.id.con_password_new};
        // The first four cases are caught on the screen before any request is made.
        refused(ChangePossword.class, R.id.change_password, fields, "", "newpass7", "newpass7", "Enter Old password");
        refused(ChangePossword.class, R.id.change_password, fields, "secret1", "", "newpass7", "Enter Password");
        refused(ChangePossword.class, R.id.change_password, fields, "secret1", "newpass7", "", "Enter Confirm Password");
        refused(ChangePossword.class, R.id.change_password, fields, "secret1", "newpass7", "newpass8", "Confirm Password not matched");
        assertNull("no request (no progress dialog)", ShadowDialog.getLatestDialog());

        // A wrong old password is refused by the backend, and the stored password stays "secret1",
        // the one loggedIn sets.
        refused(ChangePossword.class, R.id.change_password, fields, "wrong11", "newpass7", "newpass7", "The old password is wrong");
        assertEquals("secret1", row("users", "mobile", "9000011111").get("password").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** Fills SignInActivity for ravi / 9000033333 / secret1 / M-PIN 1234, registers, and returns the OtpActivity intent. */
    private Intent fillSignIn(SignInActivity signIn) {
        fill(signIn, R.id.name, "ravi");
        fill(signIn, R.id.phone, "9000033333");
        fill(signIn, R.id.password, "secret1");
        // The confirm_password field carries the M-PIN here: the test that uses this helper
        // expects "1234" as the intent's pin extra and as the user's security_pin.
        fill(signIn, R.id.confirm_password, "1234");
        click(signIn, R.id.btn_register);
        Intent next = waitForStart(signIn);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns the login reply's status as text, "true" or "false" in the tests above.
     */
    private static String login(String mobile, String password) throws Exception {
        return call(ApiClient.getClient().login(body("mobile", mobile, "password", password))).get("status").getAsString();
    }

    /** On a new screen, types the values into the fields, clicks, and expects the last value as snackbar and no next screen. */
    private static void refused(Class<? extends Activity> cls, int button, int[] fields, String... valuesAndMessage) {
        // Each call opens a fresh screen, so text typed and snackbars shown by an earlier case do
        // not carry over.
        Activity screen = start(cls);
        for (int i = 0; i < fields.length; i++) {
            fill(screen, fields[i], valuesAndMessage[i]);
        }
        click(screen, button);
        // The expected message is the value right after the field values. With two fields, values
        // "", "secret1", "Enter your mobile number" put the message at index 2.
        assertEquals(valuesAndMessage[fields.length], waitForSnackbar(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
