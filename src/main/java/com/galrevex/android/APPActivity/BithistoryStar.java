/*
 * Loads one list of past bids for the stored user and shows it in a RecyclerView. onCreate binds
 * the views, builds the client and calls apihistorydata, which sends app_key and user_id through
 * historyCall. The reply's status decides the outcome: the array under dataKey() fills the list,
 * or the server's message is shown in red. layoutId, rowLayoutId, historyCall and dataKey are the
 * hooks a subclass overrides to reuse this flow. onCreate reads the layout first; the call, the
 * key and the row layout are read later, as the request runs and its reply arrives.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.galrevex.android.Model.BidHistoryModel;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's bid history (reply bid_data[]). Winhistorystar shows the winning bids the same way
 * and overrides only the layouts, the call and the reply key. Home passes "screen" = "1", which
 * these lists do not need.
 */
public class BithistoryStar extends BaseActivity {

    LinearLayout timebzarbacklayot;
    ImageView imgback;
    RecyclerView rvlist;
    String userid;

    APPApi appApi;
    ProgressDialog pDialog;

    /**
     * Read in onCreate before any view lookup, so a replacement layout must carry the ids
     * timebzarbacklayot, imgback and rvlist.
     */
    protected int layoutId() {
        return R.layout.activity_bidhistory_star;
    }

    /**
     * Passed to HistoryAdapter, which inflates it for every row and looks up the eight TextView
     * ids in Holder.
     */
    protected int rowLayoutId() {
        return R.layout.bidresquesthistorylist;
    }

    /**
     * Only called from apihistorydata, after onCreate has set appApi.
     */
    protected Call<JsonObject> historyCall(JsonObject body) {
        return appApi.apibidhistorydata(body);
    }

    /** The reply's key for the rows. */
    protected String dataKey() {
        return "bid_data";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        imgback = findViewById(R.id.imgback);
        rvlist = findViewById(R.id.rvlist);
        rvlist.setLayoutManager(new LinearLayoutManager(this));
        appApi = ApiClient.getClient();
        // Dismissed right after creation, so nothing is on screen until apihistorydata shows it.
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        // Stays null when no user id is stored, and Gson then sends user_id as JSON null.
        userid = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE).getString("userid", null);
        imgback.setOnClickListener(v -> onBackPressed());
        // Runs last, after every view and appApi are set, since the request and its callback use
        // them.
        apihistorydata();
    }

    private void apihistorydata() {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        pDialog.show();
        Call<JsonObject> call1 = historyCall(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Both onResponse and onFailure dismiss the dialog first, so it never stays up.
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // Converts Gson's JsonObject to org.json's JSONObject through JSON text. A
                        // missing status, msg or data key throws JSONException, which is only
                        // logged, and the list stays as it was.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {
                            List<BidHistoryModel> rows = new Gson().fromJson(object.getJSONArray(dataKey()).toString(),
                                    new TypeToken<ArrayList<BidHistoryModel>>() {}.getType());
                            // A new adapter on each reply replaces the whole list rather than
                            // updating it.
                            rvlist.setAdapter(new HistoryAdapter(rows, rowLayoutId()));
                        } else {
                            snack(object.getString("msg"), R.color.red_dark);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // HTTP 500 gets the internal-server text; every other failed code, not only
                    // 404, gets the error404 text.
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

    /** History rows; both row layouts carry the same ids. An empty value shows as "-". */
    static class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
        /**
         * Kept as Gson built it; the adapter never changes it.
         */
        final List<BidHistoryModel> rows;
        final int rowLayout;

        HistoryAdapter(List<BidHistoryModel> rows, int rowLayout) {
            this.rows = rows;
            this.rowLayout = rowLayout;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView tvgamename, tvdate, tvbid, tvsession, tvdigits1, tvclosedigits1, tvpoints1, tvtxid;

            Holder(View v) {
                super(v);
                tvgamename = v.findViewById(R.id.tvgamename);
                tvdate = v.findViewById(R.id.tvdate);
                tvbid = v.findViewById(R.id.tvbid);
                tvsession = v.findViewById(R.id.tvsession);
                tvdigits1 = v.findViewById(R.id.tvdigits1);
                tvclosedigits1 = v.findViewById(R.id.tvclosedigits1);
                tvpoints1 = v.findViewById(R.id.tvpoints1);
                tvtxid = v.findViewById(R.id.tvtxid);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            BidHistoryModel row = rows.get(position);
            holder.tvgamename.setText(orDash(row.getGame_name()));
            holder.tvdate.setText(orDash(row.getBid_date()));
            holder.tvbid.setText(orDash(row.getPana()));
            holder.tvsession.setText(orDash(row.getSession()));
            holder.tvdigits1.setText(orDash(row.getDigits()));
            holder.tvclosedigits1.setText(orDash(row.getClosedigits()));
            holder.tvpoints1.setText(orDash(row.getPoints()));
            holder.tvtxid.setText(orDash(row.getBid_tx_id()));
        }

        private static String orDash(String value) {
            // Example: null and "" both become "-", while a single space is not empty and is kept
            // as a blank.
            return value == null || value.isEmpty() ? "-" : value;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
