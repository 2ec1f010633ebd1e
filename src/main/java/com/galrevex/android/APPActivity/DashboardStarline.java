/*
 * Shows the bet types for one starline game and checks that game's status with the server before
 * opening DashboradFormStarline. onCreate takes the game id and title from the launching intent
 * and gives the four cards the type codes 1, 3, 4 and 5. apicheckgamestatus posts the app key and
 * game id to the starline status endpoint while the shared progress dialog is up. It then starts
 * the form with the type code, title, game id and returned game_status. Error replies and failures
 * end in a red snackbar on the root layout, and each path closes the dialog.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.galrevex.android.Utility.LocaleManager;
import com.galrevex.android.Utility.Utility;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardStarline extends BaseActivity {

    /**
     * timebzarbacklayot is the animated root and the anchor for each snackbar; the four card
     * layouts are the tap targets.
     */
    RelativeLayout timebzarbacklayot,single_digit_card,single_pana_card,double_pana,triple_pana;
    ImageView imgback,btnnn1,btnnn2,btnnn3,btnnn4;
    TextView tvtitle;
    /**
     * iconid is the game id from the intent's "id" extra and title its "title" extra; both go
     * unchanged to every status request and form.
     */
    String iconid,title;
    Locale locale;

    APPApi appApi;
    /**
     * A single dialog serves every status request from this screen: it is shown per request and
     * dismissed on each callback path.
     */
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboardstar);
        timebzarbacklayot=findViewById(R.id.timebzarbacklayot);
        single_digit_card=findViewById(R.id.single_digit_card);
        single_pana_card=findViewById(R.id.single_pana_card);
        imgback=findViewById(R.id.imgback);
        tvtitle=findViewById(R.id.tvtitle);
        double_pana=findViewById(R.id.double_pana);
        triple_pana=findViewById(R.id.triple_pana);
        appApi= ApiClient.getClient();
        pDialog=Utility.progressDialog(this);
        // The dialog is dismissed as soon as it is built, so nothing is shown until a card tap
        // calls show().
        pDialog.dismiss();
        btnnn1=findViewById(R.id.btnnn1);
        btnnn2=findViewById(R.id.btnnn2);
        btnnn3=findViewById(R.id.btnnn3);
        btnnn4=findViewById(R.id.btnnn4);

        Resources resources = getResources();
        locale = LocaleManager.getLocale(resources);

        // The root layout's children animate in using the layoutanimation resource when the screen
        // is first laid out.
        int resId = R.anim.layoutanimation;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, resId);
        timebzarbacklayot.setLayoutAnimation(animation);
        // A missing extra gives null. The title then shows as empty text, and the game_id goes out
        // as a JSON null through Gson's addProperty.
        title = getIntent().getStringExtra("title");
        iconid = getIntent().getStringExtra("id");
        tvtitle.setText(getIntent().getStringExtra("title"));


        // The cards send type codes 1, 3, 4 and 5. The form receives the code as its id extra and
        // the game id as gameid.
        single_digit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicheckgamestatus(iconid,title,"1");
            }
        });
        single_pana_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicheckgamestatus(iconid,title,"3");
            }
        });
        double_pana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicheckgamestatus(iconid,title,"4");

            }
        });
        triple_pana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicheckgamestatus(iconid,title,"5");

            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Builds the same request shape as the main dashboard's check but sends it through
     * apicheckstarlinegamestatus. id is the card's type code, and the iconid and title parameters
     * shadow the fields.
     */
    private void apicheckgamestatus(String iconid, String title, String id) {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("game_id",iconid);
        // Shown just before enqueue, so the dialog covers the whole network round trip.
        pDialog.show();
        Call<JsonObject> call1 = appApi.apicheckstarlinegamestatus(internalObject);
        // Retrofit delivers these callbacks on Android's main thread, so views and activities can
        // be used from them directly.
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // A missing body becomes the text "null", which JSONObject rejects. That,
                        // or a missing game_status, lands in the catch, which closes the dialog and
                        // shows the error404 message.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // For id 2 or 7 the form opens only when game_status is "1"; any other
                        // status just closes the dialog with no message.
                        if (id.equals("2") || id.equals("7")){
                            if (object.getString("game_status").equals("1")){
                                pDialog.dismiss();

                                Intent intent = new Intent(DashboardStarline.this, DashboradFormStarline.class);
                                intent.putExtra("id", id);
                                intent.putExtra("title", title);
                                intent.putExtra("gameid", iconid);
                                intent.putExtra("game_status", object.getString("game_status"));
                                startActivity(intent);
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                            } else {

                                pDialog.dismiss();

                            }
                        } else {
                            // Every other id opens the form whatever the status value is. The
                            // dialog is closed first, so if game_status is missing, the catch
                            // closes it again, which does nothing on a closed dialog.
                            pDialog.dismiss();
                            Intent intent = new Intent(DashboardStarline.this, DashboradFormStarline.class);
                            intent.putExtra("id", id);
                            intent.putExtra("title", title);
                            intent.putExtra("gameid", iconid);
                            intent.putExtra("game_status", object.getString("game_status"));
                            startActivity(intent);
                            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                } else {
                    // Among non-2xx replies, 500 shows the internal-server message and any other
                    // code shows the error404 message.
                    if (response.code() == 500) {
                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Runs when no HTTP response is usable, such as on a network error; the snackbar
                // appears before the dialog closes.
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
