/*
 * Shows the app's contact details, fetched from the server, and turns each one into an action: a
 * phone call, a WhatsApp chat, an email or a social link. onCreate binds the views, reads the
 * stored user details, wires the click listeners and finally calls apigetcontactdetails. A
 * successful response fills the shared String fields, and the listeners read those fields at tap
 * time, so taps made before the response see null values. The progress dialog pDialog spans the
 * request. Server and parse errors are shown as red snackbars on timebzarbacklayot.
 */
package com.galrevex.android.APPActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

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

public class ContactusActivity extends BaseActivity {
    TextView tvemail,tvemail2;
    ImageView imgback;
    /**
     * This field and the other contact strings below are assigned only by a successful
     * contact-details response, and stay null until then.
     */
    String whatsapp_no;
    String email_1;
    String email_2;
    String facebook;
    String mobile_1, mobile_2;
    String google_plus;
    String instagram;
    String twitter;
    String youtube;
    TextView tvmobile;
    TextView tvmobile2;
    TextView tvwhatappnuber,tvsocil;
    APPApi appApi;
    String address;
    LinearLayout timebzarbacklayot,rlmobile1;
    RelativeLayout  rlemail2,rlmobile2;
    LinearLayout rlemail1;
    LinearLayout rlwhatapp;
    ImageView imgyoutube;
    ImageView imginstagram;
    ImageView imgfacebook;
    ImageView imgtwitter;
    ImageView imggoogleplus;
    ProgressDialog pDialog;
    String userid,username, mobile, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        timebzarbacklayot= findViewById(R.id.timebzarbacklayot);
        tvmobile= findViewById(R.id.tvmobile);
        tvmobile2= findViewById(R.id.tvmobile2);
        rlmobile1= findViewById(R.id.rlmobile1);
        // rlmobile2 and rlemail2 are bound to the ids rlmobile and rlemail; the first-number and
        // first-email rows use the ids ending in 1.
        rlmobile2= findViewById(R.id.rlmobile);
        rlemail1= findViewById(R.id.rlemail1);
        rlemail2= findViewById(R.id.rlemail);
        imgyoutube= findViewById(R.id.imgyoutube);
        imginstagram= findViewById(R.id.imginstagram);
        imgfacebook= findViewById(R.id.imgfacebook);
        imgtwitter= findViewById(R.id.imgtwitter);
        imggoogleplus= findViewById(R.id.imggoogleplus);
        appApi   = ApiClient.getClient();
        imgback = findViewById(R.id.imgback);
        tvwhatappnuber = findViewById(R.id.tvwhatappnuber);
        tvemail = findViewById(R.id.tvemail);
        tvemail2 = findViewById(R.id.tvemail2);
        rlwhatapp = findViewById(R.id.rlwhatapp);
        tvsocil = findViewById(R.id.tvsocil);
imgback.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        onBackPressed();

    }
});
        // The dialog is created here and dismissed at once, so that apigetcontactdetails has an
        // instance to show when it starts.
        pDialog= Utility.progressDialog(ContactusActivity.this);
        pDialog.dismiss();
        SharedPreferences prefs = getSharedPreferences("TimeBzarSharePrfs", Context.MODE_PRIVATE);
        // A missing key gives null, and a null user_id is sent as JSON null.
        userid = prefs.getString("userid", null);
        username = prefs.getString("user_name", null);
        mobile = prefs.getString("mobile", null);
        email = prefs.getString("email", null);
        imgyoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The link fields stay null until the contact-details response has set them. A tap
                // before then does nothing.
                if (youtube == null) {
                    return;
                }
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                openURL.setData(Uri.parse(youtube));
                startActivity(openURL);
            }
        });
        imgtwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (twitter == null) {
                    return;
                }
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                openURL.setData(Uri.parse(twitter));
                startActivity(openURL);
            }
        });
        imginstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (instagram == null) {
                    return;
                }
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                openURL.setData(Uri.parse(instagram));
                startActivity(openURL);
            }
        });imgfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri link = Uri.parse("googlechrome://navigate?url="+facebook);
                Intent i = new Intent(Intent.ACTION_VIEW, link);
                startActivity(i);


            }
        });
        imggoogleplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (google_plus == null) {
                    return;
                }
                Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
                openURL.setData(Uri.parse(google_plus));
                startActivity(openURL);
            }
        });

        // The number is read when the row is tapped, not when the listener is set, so these rows
        // dial whatever the latest response stored.
        rlmobile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callsend(mobile_1);

            }
        });
        rlmobile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callsend(mobile_2);

            }
        });

        rlwhatapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatappcall(whatsapp_no);

            }
        });
        rlemail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailsend(email_1);
            }
        });
        rlemail2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailsend(email_2);
            }
        });
        apigetcontactdetails();
    }
    /**
     * Builds an ACTION_SEND chooser with the given address as the only entry in EXTRA_EMAIL, and a
     * CC array holding one empty string. The app name is the subject and a fixed placeholder is
     * the body.
     */
    public void emailsend(String email) {
        String[] TO = {email};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);


        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getText(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");

        try {
            // Once the chooser starts, this activity finishes, so leaving the mail app does not
            // return to this screen. Only when no handler exists is the ActivityNotFoundException
            // caught; a toast is shown and the screen stays open.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ContactusActivity.this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The number is appended unchanged to the api.whatsapp.com send URL.
     */
    public void whatappcall(String   whatsapp_no) {

        String contact = whatsapp_no; // use country code with your phone number
        String url = "https://api.whatsapp.com/send?phone=" + contact;
        try {
            // getPackageInfo throws NameNotFoundException when the WhatsApp package is not
            // installed. In that case the view intent is never started and a toast is shown
            // instead.
            PackageManager pm = getPackageManager();
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(ContactusActivity.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void callsend(String mobilesend) {
        // ACTION_CALL dials directly and needs the CALL_PHONE runtime permission. If the
        // permission is not granted, the method returns silently: it shows no prompt or message
        // and places no call. FLAG_ACTIVITY_NEW_TASK is set on the intent.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mobilesend));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(ContactusActivity.this
                , Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }


    /**
     * Sends the app key and the stored user id. The response decides which of the three outcomes
     * below runs, and every outcome dismisses the dialog.
     */
    public void apigetcontactdetails(){
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call1 = appApi.apigetcontactdetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                // A 2xx response is parsed as the contact payload. HTTP 500 shows the
                // internalserver message, and any other non-2xx code shows error404.
                if(response.isSuccessful()){
                    try{
                        // The body is converted back from Gson to org.json. A null body serialises
                        // to "null", which JSONObject rejects, so the catch shows error404.
                        JSONObject jsob= new JSONObject(new Gson().toJson(response.body()));
                        pDialog.dismiss();
                        // Each key below must be present. getString throws on the first missing
                        // one, leaving earlier fields assigned and none of the TextViews updated;
                        // the catch then shows the error404 message.
                        if(jsob.getString("status").equals("true")){
                            pDialog.dismiss();


                            // Only the phone and email values are put into TextViews. The WhatsApp
                            // value is shown too, but the social links are only stored for the
                            // icon listeners.
                            whatsapp_no=jsob.getString("whatsapp_no");
                            email_1=jsob.getString("email_1");
                            email_2=jsob.getString("email_2");
                            facebook=jsob.getString("facebook");
                            mobile_1=jsob.getString("mobile_1");
                            mobile_2=jsob.getString("mobile_2");
                            google_plus=jsob.getString("google_plus");
                            instagram=jsob.getString("instagram");
                            twitter=jsob.getString("twitter");
                            youtube=jsob.getString("youtube");
                            tvmobile.setText(mobile_1);
                            tvmobile2.setText(mobile_2);
                            tvwhatappnuber.setText(whatsapp_no);
                            tvemail.setText(email_1);
                            tvemail2.setText(email_2);

                        }else{
                            // Any status other than "true" shows the server's "msg". If that key
                            // is missing too, getString throws and the catch replaces it with
                            // error404.
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }
                    }catch(JSONException e){
                        pDialog.dismiss();
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar
                                .make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }else if (response.code() == 500){
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }else{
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
                // Network or conversion failures show the fixed serverError text rather than the
                // throwable's message, and the dialog is dismissed after the snackbar.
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
