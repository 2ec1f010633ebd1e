/*
 * Shows payout rates for two sets of games, fetched from the server and written into fixed
 * TextViews. The screen extra picks the mode: "1" shows three extra rows and fetches both the
 * regular and the starline rates, while any other value hides those rows and fetches only the
 * starline rates. Both requests post just the app key and run at the same time. Each request fills
 * its own views and reports errors in a red snackbar on the root layout. Only the regular-rates
 * request shows the shared progress dialog, but either request may dismiss it.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Gamerates extends BaseActivity {
    /**
     * Each value view shows a rate pair as the first value, a dash and the second value; the
     * stardig views also get a label prefix.
     */
    TextView tvsinglevalue, tvjodivalue, tvsinglepana, tvdoublevalue, tvtriplepana, tvhalfsangam, tvfullsangam, tvspmotor, tvdpmotor,
            tvstardig1, tvstardig2, tvstardig3, tvstardig4;
    /**
     * Created once in onCreate, and afterwards shown only by apigamerates.
     */
    ProgressDialog pDialog;
    /**
     * timebzarbacklayot anchors every snackbar; rl2, rl6 and rl7 are shown or hidden together
     * according to the screen extra.
     */
    RelativeLayout timebzarbacklayot,rl2,rl6,rl7;
    SharedPreferences prefs;
    String userid;
    APPApi appApi;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamerates);
        imgback = findViewById(R.id.imgback);

        tvdoublevalue = findViewById(R.id.tvdoublevalue);
        tvfullsangam = findViewById(R.id.tvfullsangam);
        tvspmotor = findViewById(R.id.tvspmotor);
        tvjodivalue = findViewById(R.id.tvjodivalue);
        tvtriplepana = findViewById(R.id.tvtriplepana);
        tvhalfsangam = findViewById(R.id.tvhalfsangam);

        tvsinglepana = findViewById(R.id.tvsinglepana);

        tvstardig1 = findViewById(R.id.tvstardig1);
        tvstardig2 = findViewById(R.id.tvstardig2);
        tvstardig3 = findViewById(R.id.tvstardig3);
        tvstardig4 = findViewById(R.id.tvstardig4);

        rl7 = findViewById(R.id.rl7);
        rl2 = findViewById(R.id.rl2);
        tvdpmotor = findViewById(R.id.tvdpmotor);
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        tvsinglevalue = findViewById(R.id.tvsinglevalue);
        rl6 = findViewById(R.id.rl6);
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        pDialog = Utility.progressDialog(this);
        // The dialog is dismissed right after it is built, so it stays hidden until apigamerates
        // calls show.
        pDialog.dismiss();
        appApi = ApiClient.getClient();

        prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);


        // The screen extra must be present, because a null value would throw on the equals call
        // below.
        String screen = getIntent().getStringExtra("screen");


        // The starline request runs in both branches; only mode "1" also requests the regular
        // rates and shows the extra rows.
        if (screen.equals("1")) {
            rl2.setVisibility(View.VISIBLE);
            rl6.setVisibility(View.VISIBLE);
            rl7.setVisibility(View.VISIBLE);
            apigamerates();
            apistarlinegamerates();
        } else {

            rl7.setVisibility(View.GONE);
            rl6.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            apistarlinegamerates();
        }

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    /**
     * Shows the dialog, posts the app key to the regular-rates endpoint, and on a true status
     * copies seven rate pairs from the game_rates array into the value views.
     */
    private void apigamerates() {

        pDialog.show();
        final JsonObject internalObject = new JsonObject();

        internalObject.addProperty("app_key", AppConstent.app_key);
        Call<JsonObject> call1 = appApi.apigamerates(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // Converts the Gson body to text and back into org.json for the string
                        // getters. A null body or a missing key throws JSONException and ends in
                        // the catch below.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));

                        // The dialog closes before the status is checked, so it closes for both a
                        // true and a false status.
                        pDialog.dismiss();
                            pDialog.dismiss();
                            if (jsob.getString("status").equals("true")) {

                                JSONArray jsonArray = jsob.getJSONArray("game_rates");
                                // Every array element overwrites the same views, so with several
                                // entries the last one stays on screen; an empty array leaves the
                                // layout's own text.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jobject = jsonArray.getJSONObject(j);

                                    // Joins the two values with a dash, so values 10 and 95
                                    // display as "10 - 95".
                                    tvsinglevalue.setText(jobject.getString("single_digit_val_1") + " - " + jobject.getString("single_digit_val_2"));
                                    tvjodivalue.setText(jobject.getString("jodi_digit_val_1") + " - " + jobject.getString("jodi_digit_val_2"));

                                    tvsinglepana.setText(jobject.getString("single_pana_val_1") + " - " + jobject.getString("single_pana_val_2"));
                                    tvdoublevalue.setText(jobject.getString("double_pana_val_1") + " - " + jobject.getString("double_pana_val_2"));
                                    tvtriplepana.setText(jobject.getString("tripple_pana_val_1") + " - " + jobject.getString("tripple_pana_val_2"));
                                    tvhalfsangam.setText(jobject.getString("half_sangam_val_1") + " - " + jobject.getString("half_sangam_val_2"));
                                    tvfullsangam.setText(jobject.getString("full_sangam_val_1") + " - " + jobject.getString("full_sangam_val_2"));

                                }
                            } else {
                                // For a non-true status, the server's msg text is shown; a missing
                                // msg key throws and goes to the catch.
                                Snackbar snackbar = Snackbar.make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                snackbar.show();


                            }
                    } catch (JSONException e) {
                        // A parsing error only dismisses the dialog and prints the trace, so the
                        // user sees no message.
                        pDialog.dismiss();
                        e.printStackTrace();
                    }


                } else if (response.code() == 500) {
                    // HTTP 500 shows the internal-server string; any other non-2xx code falls
                    // through to the error404 string below.
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();

                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure shows the serverError string and then closes the dialog.
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });

    }

    /**
     * Sends the same request shape to the starline endpoint and fills four labelled views. It
     * never shows the dialog itself.
     */
    private void apistarlinegamerates() {
        final JsonObject internalObject = new JsonObject();

        internalObject.addProperty("app_key", AppConstent.app_key);
        Call<JsonObject> call1 = appApi.apistarlinegamerates(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));

                            if (jsob.getString("status").equals("true")) {

                                JSONArray jsonArray = jsob.getJSONArray("game_rates");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jobject = jsonArray.getJSONObject(j);
                                    // The labels are fixed strings padded with spaces and followed
                                    // by the pair, for example "* Single Digit :-      10 - 95".
                                    tvstardig1.setText("* Single Digit :-      " + jobject.getString("single_digit_val_1") + " - " + jobject.getString("single_digit_val_2"));
                                    tvstardig2.setText("* Single Panna :-   " + jobject.getString("single_pana_val_1") + " - " + jobject.getString("single_pana_val_2"));
                                    tvstardig3.setText("* Double Panna :- " + jobject.getString("double_pana_val_1") + " - " + jobject.getString("double_pana_val_2"));
                                    tvstardig4.setText("* Triple Panna :-     " + jobject.getString("tripple_pana_val_1") + " - " + jobject.getString("tripple_pana_val_2"));
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                snackbar.show();


                            }
                    } catch (JSONException e) {
                        // Unlike apigamerates, this catch does not touch the dialog.
                        e.printStackTrace();
                    }


                } else if (response.code() == 500) {
                    // These branches dismiss the shared dialog; in mode "1" that is the dialog
                    // apigamerates showed.
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();

                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure shows the serverError string and dismisses the shared
                // dialog.
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });

    }
}
