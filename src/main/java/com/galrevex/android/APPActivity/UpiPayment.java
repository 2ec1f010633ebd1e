/*
 * Loads the stored payment details once at start and lets the user save a new number for the
 * chosen UPI app. The upi_type extra becomes index, which picks the app's name from NAMES and its
 * reply key from KEYS, so both arrays must stay in the same order. The load and the save both go
 * through send; they differ only in what a true status does. body() gives each request a fresh
 * object holding app_key and user_id.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
 * Shows and saves the user's number for one UPI app, chosen by the extra "upi_type": "1" Paytm,
 * "2" Google Pay, "3" PhonePe.
 */
public class UpiPayment extends BaseActivity {

    /**
     * Indexed by upi_type - 1, the same as KEYS.
     */
    static final String[] NAMES = {"Paytm", "Google Pay", "PhonePe"};
    /** The payment_details keys holding each app's number, in upi_type order. */
    static final String[] KEYS = {"paytm_number", "google_pay_number", "phone_pay_number"};

    LinearLayout timebzarbacklayot;
    ImageView imgback;
    TextView tvtitle, tvtext;
    EditText edtnumber;
    Button btnsubmit;
    String userid, upitype;
    int index;

    APPApi appApi;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_payment);
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        imgback = findViewById(R.id.imgback);
        tvtitle = findViewById(R.id.tvtitle);
        tvtext = findViewById(R.id.tvtext);
        edtnumber = findViewById(R.id.edtnumber);
        btnsubmit = findViewById(R.id.btnsubmit);
        appApi = ApiClient.getClient();
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();

        userid = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE).getString("userid", null);
        upitype = getIntent().getStringExtra("upi_type");
        // upi_type "1" gives index 0. A missing or non-numeric extra throws here, and a value
        // outside 1–3 throws on the next line.
        index = Integer.parseInt(upitype) - 1;
        tvtitle.setText(NAMES[index]);
        tvtext.setText(NAMES[index] + " number");

        imgback.setOnClickListener(v -> onBackPressed());
        btnsubmit.setOnClickListener(v -> {
            String number = edtnumber.getText().toString().trim();
            // Needs exactly ten ASCII digits after trimming the ends, so a space or dash inside
            // the number fails.
            if (!number.matches("\\d{10}")) {
                snack("Enter a valid 10-digit " + NAMES[index] + " number", R.color.red_dark);
                return;
            }
            // A fresh object per tap, so the save's extra fields never join the loading request.
            JsonObject internalObject = body();
            // upi_type is sent as the raw extra string, not as the zero-based index.
            internalObject.addProperty("upi_type", upitype);
            internalObject.addProperty("upi_number", number);
            send(appApi.apiadduserupidetails(internalObject), false);
        });
        // Starts as soon as the screen opens; its reply overwrites the field with the stored
        // number.
        send(appApi.apigetuserpaymentdetails(body()), true);
    }

    private JsonObject body() {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        return internalObject;
    }

    /**
     * Runs one request. A loading reply fills in the stored number (blank when none is stored); a
     * save reply shows the server's message. A refusal shows its message in red either way.
     */
    private void send(Call<JsonObject> call1, boolean loading) {
        // The load and the save share this one dialog.
        pDialog.show();
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        if (!object.getString("status").equals("true")) {
                            snack(object.getString("msg"), R.color.red_dark);
                        } else if (loading) {
                            // Only the first payment_details entry is read. An empty array throws
                            // JSONException, which leaves the field as it was, and a missing key
                            // gives "".
                            edtnumber.setText(object.getJSONArray("payment_details").getJSONObject(0).optString(KEYS[index]));
                        } else {
                            // After a save, the typed number stays in the field and nothing is
                            // reloaded.
                            snack(object.getString("msg"), R.color.green);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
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
