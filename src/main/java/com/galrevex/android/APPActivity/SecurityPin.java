/*
 * Guards an action behind the M-PIN stored on the device. onCreate reads the stored user id and
 * PIN plus the extras. The submit button then checks, in order, the length, the match and the
 * screen value. Only the withdrawal branch reaches the network: apiuserwithdrawpointrequest sends
 * the amount and the method from the extras, and the screen closes once its success snackbar goes
 * away.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the 4-digit M-PIN and checks it against the stored "security_pin". Withdrawpoint starts
 * it with "screen" = "2", "point" and "paymentmethod": the right PIN then sends the withdrawal
 * request. Any other screen value just closes the screen once the PIN is right.
 */
public class SecurityPin extends BaseActivity {

    LinearLayout timebzarbacklayot;
    ImageView imgback;
    EditText mpin;
    Button btnsubmit;
    String userid, securitypin, screen, point, paymentmethod;

    APPApi appApi;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_pin);
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        imgback = findViewById(R.id.imgback);
        mpin = findViewById(R.id.mpin);
        btnsubmit = findViewById(R.id.btnsubmit);
        appApi = ApiClient.getClient();
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();

        SharedPreferences prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        // Defaults to "" when no PIN is stored. No four-character entry can equal "", so every
        // entry is then reported as wrong.
        securitypin = prefs.getString("security_pin", "");
        screen = getIntent().getStringExtra("screen");
        point = getIntent().getStringExtra("point");
        paymentmethod = getIntent().getStringExtra("paymentmethod");

        imgback.setOnClickListener(v -> onBackPressed());
        btnsubmit.setOnClickListener(v -> {
            String pin = mpin.getText().toString().trim();
            // Counts characters, not digits; the match with the stored PIN decides the rest.
            if (pin.length() != 4) {
                snack("Enter your 4-digit M-PIN", R.color.red_dark);
            } else if (!pin.equals(securitypin)) {
                snack("Wrong M-PIN", R.color.red_dark);
            } else if ("2".equals(screen)) {
                apiuserwithdrawpointrequest();
            } else {
                // Any other screen value closes the screen right after a correct PIN, without
                // setting a result.
                finish();
            }
        });
    }

    private void apiuserwithdrawpointrequest() {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        // point and paymentmethod go out as the strings the extras gave; a missing extra goes as
        // JSON null.
        internalObject.addProperty("request_amount", point);
        internalObject.addProperty("payment_method", paymentmethod);
        pDialog.show();
        Call<JsonObject> call1 = appApi.apiuserwithdrawpointrequest(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {
                            // The request is placed: the screen closes once the message has been shown.
                            btnsubmit.setEnabled(false);
                            // onDismissed runs whatever ends the snackbar, a timeout or a swipe
                            // alike, and each of these closes the screen.
                            snack(object.getString("msg"), R.color.green).addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    finish();
                                }
                            });
                        } else {
                            // After a refusal the button stays enabled, and the request can be
                            // sent again.
                            snack(object.getString("msg"), R.color.red_dark);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 500 shows the internal-server text; every other failed code shows the
                    // error404 text.
                    snack(getString(response.code() == 500 ? R.string.internalserver : R.string.error404), R.color.red_dark);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                pDialog.dismiss();
                snack(getString(R.string.serverError), R.color.red_dark);
            }
        });
    }
}
