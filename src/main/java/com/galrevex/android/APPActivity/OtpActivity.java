/*
 * Final step of sign-up: compares a one-time code typed by the user with the code passed in by the
 * previous screen, then registers the account. The launching screen must supply the name, email,
 * mobile, pass, pin and otp extras. The check happens locally against Otp, and only a match sends
 * the full profile to signIn. A successful registration saves the returned user fields in the
 * TimeBzarSharePrfs preferences, the file Notice reads "userid" from, and then opens Home. A
 * mismatch reveals the resend link, whose request replaces Otp with a fresh code and locks the
 * link for a 20-second countdown.
 */
package com.galrevex.android.APPActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.goodiebag.pinview.Pinview;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.R;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.GoogleProgressDialog;
import com.galrevex.android.Utility.NetworkCheck;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity {
    EditText userOtp;
    Button verifyOtp;
    TextView resent_otp;
    /**
     * Holds the expected code. It starts as the "otp" extra and is overwritten by each successful
     * resend, so only the latest code is accepted.
     */
    String Otp;
    String mobile;
    String email;
    String name;
    TextView mob_no;
    String OtpVerify;
    Pinview otp_pin;
    String password;
    String pin;
    RelativeLayout relative_layout;
    /**
     * Replaced by a new dialog on every request; each callback dismisses whichever dialog the
     * field holds at that moment.
     */
    GoogleProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_screen);
        resent_otp = findViewById(R.id.resent_otp);
        otp_pin = findViewById(R.id.otp);
        mob_no = findViewById(R.id.mob_no);
        userOtp = findViewById(R.id.user_otp);
        verifyOtp = findViewById(R.id.verify_button);
        relative_layout = findViewById(R.id.relative_layout);

        Intent intent = getIntent();
        // getExtras() returns null when the intent carries no extras, which would throw here.
        // Every key read below is expected from the launching screen.
        name = intent.getExtras().getString("name");
        email = intent.getExtras().getString("email");
        mobile = intent.getExtras().getString("mobile");
        password = intent.getExtras().getString("pass");
        pin = intent.getExtras().getString("pin");

        Otp = intent.getExtras().getString("otp");

        // Show only the first two and last two digits of the 10-digit number
        mob_no.setText(mobile.substring(mobile.length() - 10, mobile.length() - 8) + "-XXX-XXX-" + mobile.substring(mobile.length() - 2));

        verifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OtpVerify = userOtp.getText().toString();

                // Plain string comparison on the device. Otp must not be null here or equals
                // throws, and an empty entry always counts as a mismatch.
                if (!OtpVerify.isEmpty() && Otp.equals(OtpVerify)) {
                    // Both branches hide the keyboard first, using relative_layout's window token,
                    // before anything else is shown.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(relative_layout.getWindowToken(), 0);
                    // The resend link is hidden while registration runs and comes back only after
                    // a mismatch.
                    resent_otp.setVisibility(View.GONE);
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("app_key", AppConstent.app_key);
                    jsonObject.addProperty("name", name);
                    jsonObject.addProperty("email", email);
                    jsonObject.addProperty("mobile", mobile);
                    jsonObject.addProperty("password", password);
                    // The PIN arrives as the "pin" extra but is sent under the key "security_pin".
                    jsonObject.addProperty("security_pin", pin);

                    registeration(jsonObject);

                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(relative_layout.getWindowToken(), 0);
                    resent_otp.setVisibility(View.VISIBLE);

                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // VibrationEffect exists from API 26 (O); older versions use the plain
                    // millisecond overload. Both paths vibrate for 500 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(500);
                    }

                    userOtp.setError("OTP Not Matched");
                    barview("OTP Not Matched");
                }
            }
        });

        resent_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend needs only the app key and the mobile number, not the rest of the
                // profile.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("app_key", AppConstent.app_key);
                jsonObject.addProperty("mobile", mobile);

                rsendOtp(jsonObject);
            }
        });
    }

    private void rsendOtp(JsonObject jsonObject) {
        // The dialog is shown before the connectivity check, so the offline branch has to dismiss
        // it too.
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            Call<JsonObject> call = ApiClient.getClient().resendOtp(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    try {
                        // For a non-2xx reply Retrofit's body() is null, and Gson serializes that
                        // as "null". JSONObject rejects that text with JSONException, so HTTP
                        // errors end in the catch with the not-found message.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {

                            // Replacing Otp means a code from an earlier message no longer
                            // matches.
                            Otp = object.getString("otp");

                            // Counts down 20000 ms and ticks every 1000 ms. The label shows whole
                            // seconds by integer division, so 15400 ms left shows "15 Second to
                            // Resend". The link stays disabled until onFinish re-enables it.
                            new CountDownTimer(20000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    resent_otp.setEnabled(false);
                                    resent_otp.setText((millisUntilFinished / 1000) + " Second to Resend");
                                }

                                public void onFinish() {
                                    resent_otp.setEnabled(true);
                                    resent_otp.setText("RESEND OTP");
                                }
                            }.start();

                        } else if (object.getString("status").equals("false")) {
                            // A "status" of "false" keeps the link visible and shows the server's
                            // message. Any other status value changes nothing on screen.
                            resent_otp.setVisibility(View.VISIBLE);
                            barview(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        barview(getString(R.string.error404));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    // Transport failures show the exception's own message text.
                    barview(t.getMessage());
                }
            });

        } else {
            progressDialog.dismiss();
            barview("Network not connected. Try again...!");
        }
    }

    /**
     * Sends the profile built in the verify handler through the API's signIn call; the response
     * carries the user's id and details.
     */
    private void registeration(JsonObject jsonObject) {
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            Call<JsonObject> call = ApiClient.getClient().signIn(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // On success, "userid" is stored from "user_id", along with mobile, email,
                        // user_name and security_pin from the response, and notification_status
                        // starts at "0". A missing response field throws before apply, so nothing
                        // is saved partially.
                        if (object.getString("status").equals("true")) {
                            Intent intent = new Intent(OtpActivity.this, Home.class);
                            SharedPreferences.Editor editor = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE).edit();
                            editor.putString("mobile", object.getString("mobile"));
                            editor.putString("email", object.getString("email"));
                            editor.putString("userid", object.getString("user_id"));
                            editor.putString("user_name", object.getString("user_name"));
                            editor.putString("security_pin", object.getString("security_pin"));
                            editor.putString("notification_status", "0");
                            editor.apply();
                            // This screen is not finished here, so it stays on the back stack
                            // below Home.
                            startActivity(intent);

                        } else {
                            barview(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        barview(getString(R.string.error404));
                    }


                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    barview(t.getMessage());
                }
            });

        } else {
            progressDialog.dismiss();
            barview("Network not connected. Try again...!");
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Each call constructs a fresh GoogleProgressDialog and stores it in progressDialog, replacing
     * the reference to any earlier one.
     */
    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }

    /**
     * Shows a long snackbar on relative_layout with a black_dark background, where the notice
     * screens use red_dark.
     */
    public void barview(String enter_name) {
        Snackbar snackbar = Snackbar
                .make(relative_layout, enter_name, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }
}
