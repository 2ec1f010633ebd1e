/*
 * Lets a signed-in user change their password. The screen shows the mobile number from the
 * launching intent as read-only text and checks the three password fields. It then posts the old
 * and new passwords, the stored user id and the app key to the change-password endpoint. A
 * progress dialog from setProgressDialog covers the request and is dismissed on each outcome. Each
 * result, local or remote, is reported through snakbarview.
 */
package com.galrevex.android.APPActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.GoogleProgressDialog;
import com.galrevex.android.Utility.NetworkCheck;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePossword extends AppCompatActivity {
    ShowHidePasswordEditText password_old,password_new, con_password_new;
    RelativeLayout change_password,relative_layout;
    ImageView imgback;
    APPApi appApi;
    GoogleProgressDialog progressDialog;
    SharedPreferences prefs;
    /**
     * Read once in onCreate from the shared preferences file. It is null when the "userid" key is
     * absent, and is then sent as JSON null in the request.
     */
    String userid;
    EditText mobile_no;
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        imgback = findViewById(R.id.imgback);
        change_password=findViewById(R.id.change_password);
        password_new=findViewById(R.id.password_new);
        mobile_no=findViewById(R.id.mobile_no);
        password_old=findViewById(R.id.password_old);
        relative_layout=findViewById(R.id.relative_layout);
        con_password_new=findViewById(R.id.con_password_new);
        appApi   = ApiClient.getClient();
        prefs = getSharedPreferences("TimeBzarSharePrfs", Context.MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The number comes only from the "mobile" intent extra. The field is disabled, so it is
        // display-only, and the number is never added to the request body.
        mobile=getIntent().getStringExtra("mobile");
        mobile_no.setText(mobile);
        mobile_no.setEnabled(false);
        change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old=password_old.getText().toString();
                String pass=password_new.getText().toString();
                String cpass=con_password_new.getText().toString();
                // The checks run in this order and only the first failing one is reported. For
                // example, old "a", new "b1" and confirm "b2" pass all three emptiness checks and
                // stop at the mismatch message. Nothing is trimmed, so a field holding only spaces
                // counts as filled. The match test is exact and case-sensitive.
                if (old.isEmpty()){
                    snakbarview("Enter Old password");
                }
               else if (pass.isEmpty()){
                    snakbarview("Enter Password");
                }
                else if (cpass.isEmpty()){
                    snakbarview("Enter Confirm Password");
                }
                else if (!cpass.equals(pass)){
                    snakbarview("Confirm Password not matched");
                }else {
                    InputMethodManager imm =
                            (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is closed through the window token of relative_layout, the same
                    // view the snackbars attach to.
                    imm.hideSoftInputFromWindow(relative_layout.getWindowToken(), 0);
                    JsonObject   jsonObject = new JsonObject();
                    jsonObject.addProperty("app_key", AppConstent.app_key);
                    jsonObject.addProperty("user_id", userid);
                    jsonObject.addProperty("old_pass",old);
                    jsonObject.addProperty("new_pass", pass);
                    changePassword(jsonObject);

                }
            }
        });
    }

    private void changePassword(JsonObject jsonObject) {
        // The dialog is shown before the connectivity check, so the offline branch has to dismiss
        // it as well as both callbacks.
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            Call<JsonObject> call = appApi.apichangepassword(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    try {
                        // The body goes back through Gson into org.json. A null body serialises to
                        // "null", which JSONObject rejects with the JSONException caught below, and
                        // the error404 message is shown.
                        JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
                        // Only a status of "true" or "false" produces a message, and both show the
                        // server's "msg" text. Any other status closes the dialog and shows
                        // nothing.
                        if (obj.getString("status").equals("true")) {
                            snakbarview( obj.getString("msg"));
                        } else if (obj.getString("status").equals("false")) {
                    snakbarview( obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        snakbarview(getString(R.string.error404));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    snakbarview(t.getMessage());
                }
            });
        } else {
            progressDialog.dismiss();
            snakbarview("Network not connected. Try again...!");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Each call builds a new dialog and replaces the field, so the callbacks dismiss whichever
     * dialog was opened last.
     */
    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }
    /**
     * The parameter is just the message text. It is shown for the long duration on relative_layout
     * with a black_dark background.
     */
    public void snakbarview(String enternumberhere) {
        Snackbar snackbar = Snackbar
                .make(relative_layout, enternumberhere, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));

        snackbar.show();

    }
}
