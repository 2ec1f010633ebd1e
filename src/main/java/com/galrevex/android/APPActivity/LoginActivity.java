/*
 * Login screen that validates a mobile number and password and posts them with the app key to the
 * login endpoint. On a "true" status it stores the returned profile in the shared preferences
 * file, then opens Home. While the screen is being built it also fetches a contact number from the
 * server and shows it, and a tap on its row opens a chat through a WhatsApp web link. Links lead
 * to password recovery and registration. Network results come back on Retrofit callbacks that show
 * snackbars on relative_layout.
 */
package com.galrevex.android.APPActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.GoogleProgressDialog;
import com.galrevex.android.Utility.NetworkCheck;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    Button login;
    TextView forgot_password;
    Button textView_reg;
    LinearLayout relative_layout;
    EditText mobile_no;
    EditText userpassword;
    GoogleProgressDialog progressDialog;
    APPApi appApi;
    RelativeLayout whatsapprt;
    TextView textwhatsnbr;
    /**
     * Null until apigetcontactdetails gets a "true" reply. The click handler checks for null and
     * empty before using it.
     */
    String whatsnubr;
    FirebaseFirestore firebaseFirestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);
        login = findViewById(R.id.btn_login);
        forgot_password = findViewById(R.id.textView_forgot);
        relative_layout = findViewById(R.id.relative_layout);
        textView_reg = findViewById(R.id.textView_reg);
        mobile_no = findViewById(R.id.userephone);
        userpassword = findViewById(R.id.userpassword);
        whatsapprt = findViewById(R.id.whatsapprt);
        textwhatsnbr = findViewById(R.id.textwhatsnbr);
        firebaseFirestore = FirebaseFirestore.getInstance();
        appApi = ApiClient.getClient();
        // Fired before the listeners are set. The reply may arrive at any later time, and the
        // WhatsApp row does nothing until it has.
        apigetcontactdetails();

        whatsapprt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (whatsnubr != null && !whatsnubr.isEmpty()){
                    whatappcall(whatsnubr);
                }
            }
        });

        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, GetOtpActivity.class);
                startActivity(intent);
            }
        });
        textView_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignInActivity.class);
                startActivity(intent);
            }
        });
        // Focuses the mobile field and asks for the soft keyboard so the user can type at once.
        // SHOW_IMPLICIT is a request that the system may decline.
        mobile_no.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mobile_no, InputMethodManager.SHOW_IMPLICIT);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                String mobile = mobile_no.getText().toString();
                String pass = userpassword.getText().toString();
                // Checks run in order and stop at the first failure: empty mobile, then fewer than
                // ten characters, then empty password. For example, "98765" gives the
                // invalid-number message. Only the length is tested, so a number longer than ten
                // characters is still sent.
                if (mobile.isEmpty()) {
                    snakbarview("Enter your mobile number");
                } else if (mobile.length() < 10) {
                    snakbarview("Enter your vaild Mobile Number");
                } else if (pass.isEmpty()) {
                    snakbarview("Enter your password");
                } else {
                    // The request body has the keys app_key, password and mobile. The raw typed
                    // text is sent without trimming.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("app_key", AppConstent.app_key);
                    jsonObject.addProperty("password", pass);
                    jsonObject.addProperty("mobile", mobile);
                    callLoginApi(jsonObject);
                }
            }
        });
    }

    /**
     * hideSoftInputFromWindow needs the window token of the focused view. It is called before
     * validation so the keyboard is out of the way when a snackbar appears.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Shared by validation and the login callbacks. Unlike the contact-details snackbars, it uses
     * a dark black background.
     */
    public void snakbarview(String enternumberhere) {
        Snackbar snackbar = Snackbar.make(relative_layout, enternumberhere, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }

    private void callLoginApi(JsonObject jsonObject) {
        // The dialog is shown before the connectivity check, so the offline branch must dismiss it
        // too. Every path in this method dismisses it once.
        setProgressDialog();
        if (NetworkCheck.isConnected(LoginActivity.this)) {
            Call<JsonObject> call = ApiClient.getClient().login(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // isSuccessful is not checked here. For a non-2xx reply the body is null, Gson
                    // turns it into the text "null", and the JSONObject constructor throws, which
                    // shows the error404 message.
                    progressDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));

                        // A status other than "true" or "false" shows nothing and leaves the user
                        // on this screen.
                        if (object.getString("status").equals("true")) {

                            Intent intent = new Intent(LoginActivity.this, Home.class);
                            // Writes to the same preferences file that MainActivity reads at
                            // start, so a stored userid sends the next launch straight to Home.
                            // Each getString throws if its key is absent; in that case nothing is
                            // saved, because apply is never reached.
                            SharedPreferences.Editor editor = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE).edit();
                            editor.putString("whatappnumber", object.getString("mobile_no"));
                            editor.putString("mobile", object.getString("mobile"));
                            editor.putString("user_name", object.getString("user_name"));
                            editor.putString("email", object.getString("email"));
                            editor.putString("userid", object.getString("user_id"));
                            // Stores the number as typed, trimmed, next to the server's "mobile"
                            // value.
                            editor.putString("mobileno", mobile_no.getText().toString().trim());
                            editor.putString("notification_status", object.getString("notification_status"));
                            editor.putString("security_pin", object.getString("security_pin"));
                            editor.apply();
                            // LoginActivity is not finished, so it stays beneath Home in the back
                            // stack.
                            startActivity(intent);
                        } else if (object.getString("status").equals("false")) {
                            snakbarview(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        snakbarview(getString(R.string.error404));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    snakbarview("Something went wrong...!");
                }
            });
        } else {
            progressDialog.dismiss();
            snakbarview("Network not connected. Try again...!");
        }
    }

    // Back navigation is disabled on the login screen
    @Override
    public void onBackPressed() {
    }

    /**
     * A new dialog object is made on each login attempt and stored in the field that the callbacks
     * dismiss.
     */
    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }

    /**
     * Requests contact details with a fixed user_id of "0". On success it fills whatsnubr and the
     * visible number.
     */
    public void apigetcontactdetails() {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", "0");
        Call<JsonObject> call1 = appApi.apigetcontactdetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));

                        if (jsob.getString("status").equals("true")) {
                            whatsnubr = jsob.getString("whatsapp_no");
                            textwhatsnbr.setText(whatsnubr);
                        } else {
                            Snackbar snackbar = Snackbar.make(relative_layout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged. whatsnubr stays null and the row does
                        // nothing when tapped.
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    Snackbar snackbar = Snackbar.make(relative_layout, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    Snackbar snackbar = Snackbar.make(relative_layout, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar.make(relative_layout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }

    /**
     * Builds a web link with the digits 91 placed before the stored number, so "12345" gives
     * phone=9112345. The link is opened only if the app's package is found on the device.
     */
    public void whatappcall(String whatsapp_no) {
        String url = "https://api.whatsapp.com/send?phone=" + "91" + whatsapp_no;
        try {
            PackageManager pm = getPackageManager();
            // Throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }
}
