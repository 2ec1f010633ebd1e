/*
 * Runs a registration screen that collects name, mobile number, password and a four-digit M-Pin,
 * then drives a two-step server exchange. On create it fetches a WhatsApp contact number in the
 * background and may prefill the form from intent extras. Pressing the register button checks the
 * fields in a fixed order and posts them to the login endpoint. A "true" status opens EnterOtp,
 * while "false" starts a mobile check whose "true" reply opens OtpActivity with the OTP and form
 * values and closes this screen. Each network step shows a progress dialog through
 * setProgressDialog and reports problems in a Snackbar anchored on relative_layout.
 */
package com.galrevex.android.APPActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends AppCompatActivity {

    EditText name, email, mobile_no, pin, password;
    RelativeLayout relative_layout, whatsapprt;
    Button next;
    Button sign_in;
    /**
     * Form values captured on the register click; the mobileCheck callback forwards these fields
     * instead of rereading the views, so they hold the last submitted form.
     */
    String sname, semail, mobile, spin, pass;
    /**
     * OTP from the mobile-check reply, stored just before it is passed to OtpActivity.
     */
    String otp;
    GoogleProgressDialog progressDialog;
    TextView textwhatsnbr;
    APPApi appApi;
    /**
     * Filled only when the contact-details call succeeds with status "true"; it stays null before
     * that, which is why the WhatsApp click handler checks it first.
     */
    String whatsnubr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_screen);

        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        mobile_no = (EditText) findViewById(R.id.phone);
        pin = (EditText) findViewById(R.id.confirm_password);
        next = (Button) findViewById(R.id.btn_register);
        relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
        whatsapprt = (RelativeLayout) findViewById(R.id.whatsapprt);
        password = (EditText) findViewById(R.id.password);
        textwhatsnbr = (TextView) findViewById(R.id.textwhatsnbr);
        sign_in = (Button) findViewById(R.id.textView_login);
        // This client is used only by apigetcontactdetails; the login and mobile-check calls fetch
        // their own from ApiClient.getClient().
        appApi = ApiClient.getClient();
        // Started before the listeners are set; the reply arrives asynchronously and only fills
        // textwhatsnbr and whatsnubr.
        apigetcontactdetails();


        whatsapprt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps do nothing until the contact lookup has produced a non-empty number.
                if (whatsnubr != null && !whatsnubr.equals("")) {
                    whatappcall(whatsnubr);
                }
            }
        });

        sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Prefill happens only when a non-empty "mobile" extra is present; any of the other extras
        // may be null, and setText then shows an empty field.
        mobile = getIntent().getStringExtra("mobile");
        if (mobile!=null && !mobile.equals("")){
            sname = getIntent().getStringExtra("name");
            semail = getIntent().getStringExtra("email");
            pass = getIntent().getStringExtra("password");
            spin = getIntent().getStringExtra("pin");

            name.setText(sname);
            email.setText(semail);
            pin.setText(spin);
            password.setText(pass);
            mobile_no.setText(mobile);
        }

        // Focuses the name field and asks for the soft keyboard so typing can start at once.
        name.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(name, InputMethodManager.SHOW_IMPLICIT);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                sname = name.getText().toString();
                spin = pin.getText().toString();
                pass = password.getText().toString();
                mobile = mobile_no.getText().toString();

                // Checks stop at the first failure, so only one message shows at a time, in this
                // order: mobile empty, mobile shorter than 10 characters, password empty, name
                // empty, M-Pin empty, M-Pin not exactly 4 characters. For example mobile "12345"
                // stops at "Not Valid" even when every other field is blank. Only a minimum length
                // is checked, so 11 or more characters pass.
                if (mobile.isEmpty()) {
                    barview("Enter Mobile no");
                } else if (mobile.length() < 10) {
                    barview("Not Valid");
                } else if (pass.isEmpty()) {
                    barview("Enter Password");
                } else {
                    semail = "u_" + mobile + "@gmail.com";
                    if (sname.isEmpty()) {
                        barview("Enter Name");
                    } else if (spin.isEmpty()) {
                        barview("Enter M-Pin");
                    } else if (spin.length() != 4) {
                        barview("M-Pin must be 4 digits long");
                    } else {
                        name.setError(null);
                        email.setError(null);
                        mobile_no.setError(null);
                        password.setError(null);
                        pin.setError(null);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(relative_layout.getWindowToken(), 0);
                        // Login body; the M-Pin goes under the key "spin" and no email is
                        // included.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("app_key", AppConstent.app_key);
                        jsonObject.addProperty("password", pass);
                        jsonObject.addProperty("name", sname);
                        jsonObject.addProperty("mobile", mobile);
                        jsonObject.addProperty("spin", spin);
                        callLoginApi(jsonObject);

                    }
                }

            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        // Uses the window token of the focused view to dismiss the keyboard before the message or
        // request that follows.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a long Snackbar with the given text on relative_layout with the black_dark background;
     * every validation and most network messages in this screen go through it.
     */
    public void barview(String enter_name) {
        final Snackbar snackbar = Snackbar.make(relative_layout, enter_name, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }

    /**
     * Sends the registration body to the login endpoint. The dialog is shown before the
     * connectivity check, so the offline branch must dismiss it as well.
     */
    private void callLoginApi(final JsonObject jsonObject) {
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            Call<JsonObject> call = ApiClient.getClient().login(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Dismissed before parsing so that neither an error nor the follow-up
                    // mobileCheck, which makes its own dialog, leaves this one showing.
                    progressDialog.dismiss();
                    try {
                        // The body is reserialised through Gson and reparsed with org.json; a null
                        // body becomes the text "null", which JSONObject rejects, landing in the
                        // catch below, as does a reply without a "status" key.
                        JSONObject jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                        if (jsonObject1.getString("status").equals("true")) {
                            Intent intent = new Intent(SignInActivity.this, EnterOtp.class);
                            // EnterOtp receives the raw reply under "data" and the mobile as
                            // currently typed in the field, trimmed, with isLogin set to false.
                            intent.putExtra("isLogin", false);
                            intent.putExtra("otp", "2525");
                            intent.putExtra("mobile", mobile_no.getText().toString().trim());
                            intent.putExtra("data", jsonObject1.toString());
                            startActivity(intent);
                        } else if (jsonObject1.getString("status").equals("false")) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("app_key", AppConstent.app_key);
                            jsonObject.addProperty("mobile", mobile);
                            mobileCheck(jsonObject);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        barview(getString(R.string.error404));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    barview("Something went wrong...!");
                }
            });
        } else {
            progressDialog.dismiss();
            barview("Network not connected. Try again...!");
        }
    }

    /**
     * Asks the checkMobile endpoint about the number. On "true" it forwards the returned otp and
     * the stored form values to OtpActivity, with the password under the key "pass", and finishes
     * this activity so back does not return here.
     */
    private void mobileCheck(final JsonObject jsonObject) {
        setProgressDialog();
        if (NetworkCheck.isConnected(this)) {
            Call<JsonObject> call = ApiClient.getClient().checkMobile(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                        if (jsonObject1.getString("status").equals("true")) {
                            otp = jsonObject1.getString("otp");

                            Intent intent = new Intent(SignInActivity.this, OtpActivity.class);
                            intent.putExtra("otp", otp);
                            intent.putExtra("name", sname);
                            intent.putExtra("email", semail);
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("pass", pass);
                            intent.putExtra("pin", spin);
                            startActivity(intent);
                            finish();
                        } else if (jsonObject1.getString("status").equals("false")) {
                            // On "false" the server's "msg" text is shown as is.
                            barview(jsonObject1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("ABC ERRor", "onResponse: Error is  : "+e.getMessage());
                        barview(getString(R.string.error404));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();

                    // Shows the raw exception message, unlike the login call, which uses a fixed
                    // text.
                    barview(t.getMessage());
                }
            });
        } else {
            progressDialog.dismiss();
            barview("Network not connected. Try again...!");
        }
    }
    /**
     * Creates a fresh dialog each time and overwrites the field, so callbacks dismiss whichever
     * dialog was made last; calls must not overlap, or an earlier dialog loses its only reference.
     */
    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }


    /**
     * Fetches contact details with user_id "0" and the app key, without a progress dialog. Status
     * "true" sets whatsnubr and shows it, other statuses show the server's msg, HTTP 500 and other
     * error codes show string resources, and transport failures show serverError, all on a
     * red_dark Snackbar. A JSON parse error is only logged.
     */
    public void apigetcontactdetails() {
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", "0");
        Call<JsonObject> call1 = appApi.apigetcontactdetails(internalObject);
        call1.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JSONObject jsob = null;
                    try {
                        jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            whatsnubr = jsob.getString("whatsapp_no");
                            textwhatsnbr.setText(whatsnubr);
                        } else {
                            final Snackbar snackbar = Snackbar.make(relative_layout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(SignInActivity.this.getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response.code() == 500) {
                        final Snackbar snackbar = Snackbar.make(relative_layout, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(SignInActivity.this.getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        final Snackbar snackbar = Snackbar.make(relative_layout, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(SignInActivity.this.getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                final Snackbar snackbar = Snackbar.make(relative_layout, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(SignInActivity.this.getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }

    public void whatappcall(String whatsapp_no) {
        String url = "https://api.whatsapp.com/send?phone=91" + whatsapp_no;

        PackageManager packageManager = getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
