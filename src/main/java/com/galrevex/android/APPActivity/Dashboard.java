/*
 * Shows the bet types for one game and, when one is tapped, asks the server for that game's status
 * before opening the bid form. onCreate reads the game id and title from the launching intent and
 * wires each card to apicheckgamestatus with a fixed type code from 1 to 7. apicheckgamestatus
 * posts the app key and game id while the shared progress dialog is up. On a usable reply it
 * starts DashboradForm with the type code, game id, title and returned game_status. Every other
 * outcome, including a closed session for the gated types, ends in a red snackbar on the root
 * layout, and each path closes the dialog.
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

public class Dashboard extends BaseActivity {

    ImageView btnnn1,btnnn2,btnnn3,btnnn4,btnnn5,btnnn6,btnnn7;
    /**
     * timebzarbacklayot is the root that gets the entry animation and anchors every snackbar; the
     * seven card layouts are the tap targets.
     */
    RelativeLayout timebzarbacklayot,single_digit_card,jodi_digit_card,single_pana_card,double_pana,triple_pana,half_sangam_card,full_sangam_card;
    ImageView imgback;
    TextView tvtitle;
    /**
     * iconid holds the intent's "id" extra, which is the game id sent to the server, and title
     * holds its "title" extra; both are forwarded to the form.
     */
    String iconid,title;
    Locale locale;

    APPApi appApi;
    /**
     * One dialog is shared by every request from this screen: it is shown when a request starts
     * and dismissed on each way the callback can end.
     */
    ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        double_pana=findViewById(R.id.double_pana);
        triple_pana=findViewById(R.id.triple_pana);
        imgback=findViewById(R.id.imgback);
        tvtitle=findViewById(R.id.tvtitle);
        timebzarbacklayot=findViewById(R.id.timebzarbacklayot);
        single_digit_card=findViewById(R.id.single_digit_card);
        jodi_digit_card=findViewById(R.id.jodi_digit_card);
        single_pana_card=findViewById(R.id.single_pana_card);
        half_sangam_card=findViewById(R.id.half_sangam_card);
        full_sangam_card=findViewById(R.id.full_sangam_card);
        btnnn7=findViewById(R.id.btnnn7);
        btnnn1=findViewById(R.id.btnnn1);
        btnnn2=findViewById(R.id.btnnn2);
        btnnn3=findViewById(R.id.btnnn3);
        btnnn4=findViewById(R.id.btnnn4);
        btnnn5=findViewById(R.id.btnnn5);
        btnnn6=findViewById(R.id.btnnn6);
        appApi= ApiClient.getClient();
        // The dialog is dismissed right after it is built, so it stays hidden until a card tap
        // calls show().
        pDialog=Utility.progressDialog(this);
        pDialog.dismiss();

        Resources resources = getResources();
        locale = LocaleManager.getLocale(resources);

        // The controller loaded from the layoutanimation resource is set on the root layout, so
        // its children animate in when the screen is first laid out.
        int resId = R.anim.layoutanimation;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, resId);
        timebzarbacklayot.setLayoutAnimation(animation);
        // Either extra may be absent. getStringExtra then gives null, which the TextView shows as
        // empty text and Gson's addProperty later writes as a JSON null game_id.
        title = getIntent().getStringExtra("title");
        iconid = getIntent().getStringExtra("id");
        tvtitle.setText(getIntent().getStringExtra("title"));


        // Each card passes a fixed type code: single digit 1, jodi digit 2, single pana 3, double
        // pana 4, triple pana 5, half sangam 6, full sangam 7. The form receives this code as its
        // id extra.
        single_digit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicheckgamestatus(iconid,title,"1");
            }
        });
        jodi_digit_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicheckgamestatus(iconid,title,"2");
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
        half_sangam_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicheckgamestatus(iconid,title,"6");

            }
        });

        full_sangam_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicheckgamestatus(iconid,title,"7");

            }
        });
        // The header back icon acts like the system back action.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The iconid and title parameters shadow the fields of the same name, and the callback
     * captures these parameters; id is the tapped card's type code. The request carries only
     * app_key and game_id, so the reply depends on the game alone, and the type code only decides
     * how that reply is used.
     */
    private void apicheckgamestatus(String iconid, String title, String id) {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("game_id",iconid);
        // Shown after the body is built and before enqueue, so it covers the whole network round
        // trip.
        pDialog.show();
        Call<JsonObject> call1 = appApi.apicheckgamestatus(internalObject);
        // Retrofit on Android runs both callbacks on the main thread, so they can update views and
        // start activities directly.
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // A successful reply with no body turns into the text "null", which
                        // JSONObject rejects. That case, or a reply without game_status, ends in
                        // the catch below: the dialog closes and the error404 message is shown.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // Jodi digit, full sangam and half sangam are only open while game_status is "1"
                        if (id.equals("2") || id.equals("7") || id.equals("6")){
                            // Example: tapping jodi digit (id 2) with game_status "1" opens the
                            // form. With any other value, such as "0", the jodi message is shown
                            // instead and no form starts.
                            if (object.getString("game_status").equals("1")){
                                pDialog.dismiss();

                                Intent intent = new Intent(Dashboard.this, DashboradForm.class);
                                intent.putExtra("id", id);
                                intent.putExtra("gameid", iconid);
                                intent.putExtra("title", title);
                                // The form gets the same game_status value that this check read.
                                intent.putExtra("game_status", object.getString("game_status"));
                                startActivity(intent);
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                            } else {
                                // The message is picked by id. Only 2, 6 and 7 enter this block,
                                // so whatever reaches the final else is id 6.
                                if (id.equals("2")){
                                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, "Open session is completed. You can't place bid on Jodi Digit", Snackbar.LENGTH_LONG);
                                    View sbView = snackbar.getView();
                                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                    snackbar.show();
                                } else if (id.equals("7")){
                                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, "Open session is completed. You can't place bid on Full Sangam", Snackbar.LENGTH_LONG);
                                    View sbView = snackbar.getView();
                                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                    snackbar.show();
                                } else {
                                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, "Open session is completed. You can't place bid on Half Sangam", Snackbar.LENGTH_LONG);
                                    View sbView = snackbar.getView();
                                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                                    snackbar.show();
                                }
                                pDialog.dismiss();

                            }
                        } else {
                            // Types 1, 3, 4 and 5 open the form whatever game_status says. The
                            // dialog is closed before getString runs, so when the key is missing
                            // the catch dismisses it a second time, which does nothing on a closed
                            // dialog.
                            pDialog.dismiss();
                            Intent intent = new Intent(Dashboard.this, DashboradForm.class);
                            intent.putExtra("id", id);
                            intent.putExtra("gameid", iconid);
                            intent.putExtra("title", title);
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
                    // For any non-2xx reply, code 500 gets the internal-server message and every
                    // other code, such as 404 or 403, gets the error404 message.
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
                // Reached when no usable HTTP response arrives, such as on a network error. The
                // snackbar is shown first and then the dialog closes.
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
