/*
 * Shows a vertical list of notices fetched once when the screen opens, plus a button that opens a
 * WhatsApp chat. onCreate wires the views and then calls apigetnotice, which posts the app key.
 * Its callback fills noticeModel, stores the contact number in mobile_no and attaches a new
 * NoticeAdapter. whatappcall reads mobile_no, so the chat number comes from a successful notice
 * response. Every outcome of the request dismisses the shared progress dialog, and errors appear
 * as red snackbars on timebzarbacklayot.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.Adapter.NoticeAdapter;
import com.galrevex.android.Model.NoticeModel;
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

public class Notice extends BaseActivity {
    RecyclerView rvfundhistory;
    ProgressDialog pDialog;
    APPApi appApi;
    SharedPreferences prefs;
    /**
     * Filled only by apigetnotice and never cleared, so the list holds one entry per notice from
     * the single request made in onCreate.
     */
    ArrayList<NoticeModel> noticeModel = new ArrayList<>();

    String userid;
    FloatingActionButton fabwhatapp;
    RelativeLayout timebzarbacklayot;
    /**
     * Set only from the "mobile_no" field of a successful response, so it is still null if the
     * WhatsApp button is tapped before that.
     */
    String mobile_no;
    ImageView imgback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        imgback=findViewById(R.id.imgback);
        fabwhatapp=findViewById(R.id.fabwhatapp);
        timebzarbacklayot=findViewById(R.id.timebzarbacklayot);
        rvfundhistory=findViewById(R.id.rvfundhistory);
        rvfundhistory.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvfundhistory.setLayoutManager(llm);

        // The dialog is built here and hidden at once; apigetnotice shows it again while its
        // request runs.
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        appApi= ApiClient.getClient();
        prefs = getSharedPreferences("TimeBzarSharePrfs",MODE_PRIVATE);
        userid = prefs.getString("userid", null);

        // Runs once per activity creation, so the list is loaded again only when the activity is
        // recreated.
        apigetnotice();

        fabwhatapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatappcall();
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Opens a WhatsApp send link for mobile_no through whatever app handles ACTION_VIEW for that
     * URL.
     */
    public void whatappcall(){

        String url="https://api.whatsapp.com/send?phone="+mobile_no;
        try {
            PackageManager pm = getPackageManager();
            // Serves only as an installed-app check: getPackageInfo throws NameNotFoundException
            // when no package named com.whatsapp exists, which skips the intent and shows the
            // toast instead.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
    /**
     * Posts a JSON body holding only app_key. Retrofit delivers the callback on the main thread on
     * Android, so the handlers below can touch views directly.
     */
    private void apigetnotice() {
     pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);

        Call<JsonObject> call1 =appApi.apigetnotice(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    try {
                        // Re-serializes the Gson JsonObject and parses it with org.json so fields
                        // can be read with getString. A missing key throws JSONException and lands
                        // in the catch below.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        pDialog.dismiss();
                        // Success is signalled by "status" reading as "true", not by the HTTP
                        // code. Any other value shows the server's "msg" text.
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();
                            JSONArray jsonArray = jsob.getJSONArray("notices");
                            // Read before the loop, so a response without "mobile_no" throws and
                            // no notices are shown at all.
                            mobile_no=jsob.getString("mobile_no");

                            for(int j=0;j<jsonArray.length();j++){
                                JSONObject jobj=jsonArray.getJSONObject(j);
                                // Each notice needs all four string fields. One missing field
                                // aborts the whole list, because the adapter is set only after the
                                // loop completes.
                                noticeModel.add(new NoticeModel(
                                        jobj.getString("notice_title"),
                                        jobj.getString("notice_msg"),
                                        jobj.getString("notice_date"),
                                        jobj.getString("insert_date")
                                ));
                            }
                            NoticeAdapter noticeAdapter=new NoticeAdapter(Notice.this,noticeModel);
                            rvfundhistory.setAdapter(noticeAdapter);

                        } else {
                            pDialog.dismiss();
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

                } else {
                    // Covers non-2xx answers: 500 gets the internal-server message, and every
                    // other code gets the not-found message.
                    switch (response.code()) {
                        case 500:
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                            break;

                        default:
                            pDialog.dismiss();
                            Snackbar snackbar1 = Snackbar
                                    .make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                            View snackBarView1 = snackbar1.getView();
                            snackBarView1.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar1.show();
                    }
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
