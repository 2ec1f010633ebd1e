/*
 * Lists notification messages from the server, with pull-to-refresh to load them again.
 * apigetnotification posts the app key, rebuilds notificationModels from the "notices" array and
 * binds a fresh NoticationAdapter. It runs once from onCreate and again on each swipe. The tvdata
 * image is shown when "status" is anything other than "true", and every error path ends in a red
 * snackbar on timebzarbacklayot. Loading is shown with the pDialog progress dialog rather than the
 * swipe spinner.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.Adapter.NoticationAdapter;
import com.galrevex.android.Model.NotificationModel;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notification extends BaseActivity {
    RecyclerView rvfundhistory;
    ProgressDialog pDialog;
    APPApi appApi;
    String userid;
    RelativeLayout timebzarbacklayot;
    ArrayList<NotificationModel> notificationModels = new ArrayList<>();
    ImageView tvdata;
    ImageView imgback;
    String back="";
    /**
     * Its own spinner is switched off at the start of each refresh, leaving pDialog as the only
     * loading indicator.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        imgback=findViewById(R.id.imgback);

        back=getIntent().getStringExtra("back");

        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        appApi = ApiClient.getClient();
        tvdata = findViewById(R.id.tvdata);
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        rvfundhistory = findViewById(R.id.rvfundhistory);
        rvfundhistory.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvfundhistory.setLayoutManager(llm);

        SharedPreferences prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("user_id", null);

        pDialog = Utility.progressDialog(this);
        // Created and then hidden; apigetnotification shows it again for each request.
        pDialog.dismiss();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe animation is stopped before the call because apigetnotification shows
                // pDialog itself.
                mSwipeRefreshLayout.setRefreshing(false);
                apigetnotification();
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        apigetnotification();
    }


    public void apigetnotification() {
        // A new list per call means a refresh replaces the previous entries instead of appending
        // to them. The old adapter keeps showing the old list until a new adapter is set.
        notificationModels = new ArrayList<>();
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);

        Call<JsonObject> call1 = appApi.apigetnotification(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        pDialog.dismiss();
                        // Only a "status" of "true" hides tvdata and builds the list. An empty
                        // "notices" array still hides tvdata and binds an empty list.
                        if (jsob.getString("status").equals("true")) {
                            tvdata.setVisibility(View.GONE);
                            JSONArray jsonArray = jsob.getJSONArray("notices");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                // Each item needs "msg" and "insert_date". If either is missing,
                                // JSONException aborts the loop, the adapter is not replaced and
                                // earlier content stays on screen.
                                notificationModels.add(new NotificationModel(
                                        jobj.getString("msg"),
                                        jobj.getString("insert_date")
                                ));
                            }
                            NoticationAdapter noticeAdapter = new NoticationAdapter(Notification.this, notificationModels);
                            rvfundhistory.setAdapter(noticeAdapter);
                        } else {
                            // Any other status shows the empty-state image and the server's "msg"
                            // in a snackbar, leaving the previously bound adapter in place.
                            tvdata.setVisibility(View.VISIBLE);
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {

                    pDialog.dismiss();

                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);

                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
