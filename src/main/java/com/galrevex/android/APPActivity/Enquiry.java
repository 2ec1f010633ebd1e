/*
 * Lets the user send an enquiry message, with name, mobile and email shown read-only from stored
 * preferences. onCreate loads the user id, name, mobile and email from the TimeBzarSharePrfs
 * preferences, fills and disables the three contact fields, and guards the submit button so an
 * empty message never reaches the server. apisubmitcontactus posts those stored values plus the
 * trimmed message while the progress dialog is up. It then reports the server's msg in a green or
 * red snackbar, depending on the status field. HTTP errors and failures get fixed error messages
 * instead.
 */
package com.galrevex.android.APPActivity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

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

public class Enquiry extends BaseActivity {

    LinearLayout timebzarbacklayot;
    EditText edtname,edtemail,edtmobile,edtenquiry;
    AppCompatButton btnnext;
    APPApi appApi;
    /**
     * These are read once in onCreate from preferences, and each is null when its key was never
     * stored. The request sends these fields, not the edit texts.
     */
    String userid,username,mobile,email;

    /**
     * The dialog is shown at the start of each submit and dismissed on every callback path.
     */
    ProgressDialog pDialog;
    SharedPreferences prefs;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        timebzarbacklayot=findViewById(R.id.timebzarbacklayot);
        edtmobile=findViewById(R.id.edtmobile);
        edtemail=findViewById(R.id.edtemail);
        imgback=findViewById(R.id.imgback);
        edtname=findViewById(R.id.edtname);
        edtenquiry=findViewById(R.id.edtenquiry);
        btnnext=findViewById(R.id.btnnext);
        // The dialog is dismissed as soon as it is built, so it stays hidden until a submit calls
        // show().
        pDialog=Utility.progressDialog(this);
        pDialog.dismiss();
        appApi= ApiClient.getClient();

        // A key missing from this preferences file gives null, which setText shows as empty text.
        prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        username = prefs.getString("user_name", null);
        mobile = prefs.getString("mobile", null);
        email = prefs.getString("email", null);

        // The contact fields are disabled so they only display the stored values. Editing them
        // would not change the request, which reads userid, username, mobile and email from the
        // fields above.
        edtname.setEnabled(false);
        edtmobile.setEnabled(false);
        edtemail.setEnabled(false);
        edtname.setText(username);
        edtmobile.setText(mobile);
        edtemail.setText(email);

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the trimmed text, the same that is sent, so a message of only
                // spaces is refused.
                if (edtenquiry.getText().toString().trim().isEmpty()){
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot,"Please enter your enquiry message", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    apisubmitcontactus();
                }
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
     * Called only after the empty-message check passes. The dialog is shown before the body is
     * built, and Gson's addProperty writes any null stored value as a JSON null instead of
     * failing.
     */
    private void apisubmitcontactus() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id",userid );
        internalObject.addProperty("user_name", username);
        internalObject.addProperty("mobile",mobile);
        internalObject.addProperty("email", email);
        // The message is trimmed again here, so surrounding spaces never reach the server: typing
        // "  hi " sends "hi".
        internalObject.addProperty("enquiry", edtenquiry.getText().toString().trim());
        Call<JsonObject> call1 = appApi.apisubmitcontactus(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            // Retrofit runs this on Android's main thread, so snackbars and the edit text can be
            // touched directly.
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // The dialog is dismissed as soon as the body parses, before status and
                        // msg are read, so the dismiss calls in both branches below change
                        // nothing.
                        pDialog.dismiss();
                        String status = jsob.getString("status");
                        // Example: a body whose status is "true" gives a green snackbar with its
                        // msg and clears the message box, so a second tap is refused by the empty
                        // check. Any other status shows msg in red and keeps the text for another
                        // try.
                        if (status.equals("true")) {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getResources().getColor(R.color.green));
                            snackbar.show();
                            edtenquiry.getText().clear();

                        } else {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }

                    } catch (JSONException e) {
                        // An empty body or a missing status or msg lands here. The dialog closes
                        // and the error404 message is shown.
                        pDialog.dismiss();
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                } else {
                    // For a non-2xx reply, code 500 shows the internal-server message and every
                    // other code shows the error404 message.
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
                // Reached when no HTTP response is usable, such as on a network error. The message
                // is kept so the user can submit again.
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
}
