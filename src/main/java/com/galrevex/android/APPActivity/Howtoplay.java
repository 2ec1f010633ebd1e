/*
 * Shows the how-to-play screen. When created, it posts the app key to the how-to-play endpoint,
 * renders the returned HTML in a WebView and keeps a video link that the link text opens in an
 * external viewer. The request runs asynchronously through Retrofit. Its callback writes
 * howtoplaycontent and video_link, which the click handler reads later. Every response branch
 * dismisses the shared progress dialog, and error branches show a red snackbar on the background
 * layout.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class Howtoplay extends BaseActivity {

    WebView tvjobcontent1;
    TextView tvlink;
    RelativeLayout timebzarbacklayot;
    /**
     * Filled from the server reply with the HTML of the last element of the content array.
     */
    String howtoplaycontent= "";
    SharedPreferences prefs;
    String userid;
    APPApi appApi;
    ProgressDialog pDialog;
    ImageView imgback;
    RelativeLayout rlView;
    /**
     * Starts empty so that a tap on the link before the reply arrives, or after a failed request,
     * falls into the "Video not available" branch instead of parsing an empty URI.
     */
    String video_link="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtoplay);
        tvjobcontent1 = findViewById(R.id.tvjobcontent1);
        tvlink = findViewById(R.id.tvlink);
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        rlView=findViewById(R.id.rlview);
        // The dialog is built here and hidden at once. apihowtoplay shows it again just before the
        // request, and each callback branch hides it.
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        appApi = ApiClient.getClient();
        // This is the same preferences file that LoginActivity writes on a successful login.
        // userid is null when no user has logged in, and this screen does not send it with the
        // request.
        prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        imgback=findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // video_link is never null, because it starts as "" and is only replaced by
                // getString, which returns a string or throws.
                if (! video_link.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video_link)));
                } else {
                    Toast.makeText(Howtoplay.this, "Video not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs after the click listeners are attached, so the screen responds to taps while the
        // request is pending.
        apihowtoplay();
    }

    private void apihowtoplay() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        Call<JsonObject> call1 = appApi.apihowtoplay(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // Converts Gson's tree to org.json by serialising it to text and reparsing
                        // it. A missing "status", "content" or field key throws JSONException and
                        // lands in the catch below.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("TAG", "onResponse: How to play " + jsob);
                        pDialog.dismiss();
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();
                            JSONArray jsonArray = jsob.getJSONArray("content");
                            // Each element overwrites the content, the link and the WebView, so
                            // with two elements the second one's HTML stays displayed. An empty
                            // array leaves the WebView blank and the link unavailable.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                howtoplaycontent = jobj.getString("how_to_play_content");
                                video_link = jobj.getString("video_link");
                                // With a null base URL, relative links or images in the HTML have
                                // no base to resolve against.
                                tvjobcontent1.loadDataWithBaseURL(null, howtoplaycontent, "text/html", "utf-8", null);
                                // The label is set only after a reply with content; until then the
                                // text from the layout stays.
                                tvlink.setText("Play Video");

                            }
                        } else {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                } else if (response.code() == 500) {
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
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
