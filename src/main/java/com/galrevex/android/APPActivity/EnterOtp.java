/*
 * Runs the second step of a mobile-number OTP flow. It receives the number, the expected code and
 * a JSON payload as Intent extras, shows a masked number, and compares the typed code with the
 * expected one. A match opens ChangePossword with the number; a mismatch vibrates, flags the field
 * and shows the resend link. A resend posts app_key and mobile, replaces the expected code with
 * the returned one, and locks the link for 20 seconds. When isLogin is true, a resend fires at the
 * end of onCreate for every number except one fixed number.
 */
package com.galrevex.android.APPActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class EnterOtp extends AppCompatActivity {

    EditText userOtp;
    /**
     * Holds the last code typed by the user; it is read again on each verify tap.
     */
    String OtpVerify;
    TextView mob_no,resent_otp;
    Pinview otp_pin;
    Button verifyOTP;
    /**
     * mobile comes from the launching Intent; Otp starts as the otp extra and is overwritten by
     * each resend response whose status is true.
     */
    String mobile, Otp;
    /**
     * If the data extra is not valid JSON, the exception is only logged and data stays null.
     */
    JSONObject data;
    /**
     * Each resend attempt replaces this with a fresh dialog, and each response path dismisses the
     * current one.
     */
    GoogleProgressDialog progressDialog;

    RelativeLayout relative_layout;
    /**
     * Defaults to false when the extra is absent, and decides whether a resend fires automatically
     * at the end of onCreate.
     */
    boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_screen);

        resent_otp = findViewById(R.id.resent_otp);
        otp_pin = findViewById(R.id.otp);
        userOtp = findViewById(R.id.user_otp);
        mob_no = findViewById(R.id.mob_no);
        verifyOTP = findViewById(R.id.verify_button);
        relative_layout = findViewById(R.id.relative_layout);

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        Otp = intent.getStringExtra("otp");
        // Show only the first two and last two digits of the ten-digit number
        mob_no.setText(mobile.substring(mobile.length() - 10, mobile.length() - 8) + "-XXX-XXX-" + mobile.substring(mobile.length() - 2));

        isLogin = getIntent().getBooleanExtra("isLogin", false);
        try {
            data = new JSONObject(intent.getStringExtra("data"));
        } catch (JSONException e) {
            Log.d("App", "onCreate: " + e.getMessage());
        }

        verifyOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(EnterOtp.this, "Verifying..", Toast.LENGTH_SHORT).show();
                OtpVerify = userOtp.getText().toString();

                // Requires Otp to be non-null before the first tap, from the otp extra or a
                // completed resend. The comparison is an exact string match, so leading zeros and
                // length must agree.
                if (!OtpVerify.isEmpty() && Otp.equals(OtpVerify)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(relative_layout.getWindowToken(), 0);
                    resent_otp.setVisibility(View.GONE);

                    Intent intent = new Intent(EnterOtp.this, ChangePossword.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so leaving ChangePossword
                    // does not return to OTP entry.
                    finish();

                } else {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(relative_layout.getWindowToken(), 0);
                    // The resend link becomes visible only after a mismatch or a false status from
                    // a resend.
                    resent_otp.setVisibility(View.VISIBLE);


                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // VibrationEffect exists from API 26; older devices use the duration-only
                    // call, and both vibrate for 500 ms.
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
            public void onClick(View view) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("app_key", AppConstent.app_key);
                jsonObject.addProperty("mobile", mobile);

                // The resend body carries only app_key and mobile, so it does not depend on the
                // data extra.
                rsendOtp(jsonObject);

            }
        });


        // Auto-resend applies only on the login path, and the fixed number is excluded, so for
        // that number the code from the Intent stays the expected one.
        if (isLogin && !mobile.equals("9000000001")) {

            // callOnClick runs the resend listener registered just above, so that listener must be
            // set before this line.
            resent_otp.callOnClick();

        }

    }


    /**
     * Shows a progress dialog first. With no network it dismisses the dialog at once; otherwise
     * the dialog stays up until the Retrofit callback runs.
     */
    private void rsendOtp(JsonObject jsonObject) {
        setProgressDialog();

        if (NetworkCheck.isConnected(this)) {

            Call<JsonObject> call = ApiClient.getClient().resendOtp(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    progressDialog.dismiss();
                    JSONObject object = null;

                    try {

                        // Converts the Gson body to text and back into org.json so its string
                        // getters can be used. A null body or a missing status or otp key throws
                        // JSONException and ends in the error404 message.
                        object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {

                            // From this point, verification checks the newly returned code, not
                            // the one passed in.
                            Otp = object.getString("otp");

                            // Runs for 20000 ms with 1000 ms ticks, and each tick keeps the link
                            // disabled. millisUntilFinished / 1000 truncates, so 14999 ms shows as
                            // 14.
                            new CountDownTimer(20000, 1000) {

                                public void onTick(long millisUntilFinished) {

                                    resent_otp.setEnabled(false);
                                    resent_otp.setText(millisUntilFinished / 1000 + " Second to Resend");

                                }

                                public void onFinish() {

                                    // The link is re-enabled with its original label only when the
                                    // timer finishes.
                                    resent_otp.setEnabled(true);
                                    resent_otp.setText("RESEND OTP");
                                }

                            }.start();


                        } else if (object.getString("status").equals("false")) {

                            // A status that is neither the string true nor false changes nothing
                            // on screen beyond dismissing the dialog.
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
                    barview(t.getMessage());

                }
            });


        } else {
            progressDialog.dismiss();
            barview("Network not connected. Try again...!");
        }
    }

    /**
     * The empty body swallows the back button, so the screen can only be left through a successful
     * verify.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Creates a new dialog on each call and overwrites the field.
     */
    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }

    /**
     * Shows a long snackbar with a dark background on the root layout; every message on this
     * screen goes through it.
     */
    public void barview(String enter_name) {

        Snackbar snackbar = Snackbar.make(relative_layout, enter_name, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }

}
