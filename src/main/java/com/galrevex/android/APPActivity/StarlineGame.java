/*
 * Fetches the starline games for the stored user in one request at start and lists them. onCreate
 * binds the views and the client, then apistarlinegame posts app_key and user_id. A true status
 * turns the reply's result array into result models for GameAdapter; any other status shows a red
 * snackbar. Each bind gives its row a new click listener, so a tap opens the game that the row
 * last showed.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.galrevex.android.Model.result;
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
 * The starline games with their open time, result and message. A tap on a game opens
 * DashboardStarline with the extras "id" (game id) and "title" (game name).
 */
public class StarlineGame extends BaseActivity {

    LinearLayout timebzarbacklayot;
    ImageView imgback;
    RecyclerView rvlist;
    String userid;

    APPApi appApi;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_game);
        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        imgback = findViewById(R.id.imgback);
        rvlist = findViewById(R.id.rvlist);
        rvlist.setLayoutManager(new LinearLayoutManager(this));
        appApi = ApiClient.getClient();
        pDialog = Utility.progressDialog(this);
        // Dismissed at once, so the dialog shows only while the request is in flight.
        pDialog.dismiss();
        // Null when no user id is stored, and then it is sent as JSON null.
        userid = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE).getString("userid", null);
        imgback.setOnClickListener(v -> onBackPressed());
        // Called last, after rvlist has its layout manager and appApi is set; the request and the
        // reply handling use both.
        apistarlinegame();
    }

    private void apistarlinegame() {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        pDialog.show();
        Call<JsonObject> call1 = appApi.apistarlinegame(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Every outcome dismisses the dialog first.
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // Converts Gson's tree to org.json through JSON text. A missing "status",
                        // "msg" or "result" throws JSONException, which is only logged, so the
                        // screen shows neither rows nor a message.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {
                            // Each array element maps onto a result object by field name; the
                            // TypeToken keeps the element type that erasure would lose.
                            List<result> games = new Gson().fromJson(object.getJSONArray("result").toString(),
                                    new TypeToken<ArrayList<result>>() {}.getType());
                            // A fresh adapter per reply replaces the list; nothing is merged.
                            rvlist.setAdapter(new GameAdapter(games));
                        } else {
                            snack(object.getString("msg"), R.color.red_dark);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 500 shows the internal-server text; any other failed code shows the error404
                    // text.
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

    /** Rows of layout homestarlist, one per starline game. */
    static class GameAdapter extends RecyclerView.Adapter<GameAdapter.Holder> {
        /**
         * Kept as Gson built it; the adapter never changes it.
         */
        final List<result> games;

        GameAdapter(List<result> games) {
            this.games = games;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView tvgamename, tvtime, tvopen, tvmsg;

            Holder(View v) {
                super(v);
                tvgamename = v.findViewById(R.id.tvgamename);
                tvtime = v.findViewById(R.id.tvtime);
                tvopen = v.findViewById(R.id.tvopen);
                tvmsg = v.findViewById(R.id.tvmsg);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homestarlist, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            result game = games.get(position);
            // A missing field is null here, and the TextView then shows it as empty text.
            holder.tvgamename.setText(game.getGame_name());
            holder.tvtime.setText(game.getOpen_time());
            holder.tvopen.setText(game.getOpen_result());
            holder.tvmsg.setText(game.getMsg());
            // Set on every bind, replacing the old listener, because the lambda captures this
            // bind's game; a recycled row never opens the game it showed before.
            holder.itemView.setOnClickListener(v -> {
                // Started from the row's own context, the one its parent RecyclerView was inflated
                // with.
                Intent intent = new Intent(v.getContext(), DashboardStarline.class);
                // The game id travels under "id" here, while the bid form reads its game from
                // "gameid" and uses "id" for the bid type.
                intent.putExtra("id", game.getGame_id());
                intent.putExtra("title", game.getGame_name());
                v.getContext().startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }
}
