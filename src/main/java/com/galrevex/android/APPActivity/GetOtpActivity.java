/*
 * Runs the first step of the OTP flow. The user types a mobile number, which must be non-empty and
 * at least ten characters long, and it is posted with the app key to the OTP endpoint. On a true
 * status, the returned code, the number and the whole response JSON go to EnterOtp and this screen
 * finishes. A false status shows the server message. Two buttons leave instead for the login or
 * sign-in screens, each also finishing this one.
 */
package com.galrevex.android.APPActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.R;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.GoogleProgressDialog;
import com.galrevex.android.Utility.NetworkCheck;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOtpActivity extends AppCompatActivity {

    EditText usermobile;
    Button textView_reg, get_otp, textView_login;
    /**
     * Filled from the response and forwarded to EnterOtp as the otp extra.
     */
    String Otp;
    /**
     * The value from the launching Intent is overwritten by the typed number on each tap of the
     * request button.
     */
    String mobile;
    RelativeLayout relative_layout;
    GoogleProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_otp_screen);

        usermobile = findViewById(R.id.usermobile);
        textView_reg = findViewById(R.id.textView_reg);
        relative_layout = findViewById(R.id.relative_layout);
        get_otp = findViewById(R.id.btn_requestpassword);
        textView_login = findViewById(R.id.textView_login);

        mobile = getIntent().getStringExtra("mobile");

        textView_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(GetOtpActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();


            }
        });

        textView_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(GetOtpActivity.this, SignInActivity.class);
                startActivity(intent);
                finish();

            }
        });


        get_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mobile = usermobile.getText().toString();

                // Only emptiness and length are checked. "12345" is rejected as Not Valid, while
                // any entry of ten or more characters is sent as typed.
                if (mobile.isEmpty()) {

                    snakbarview("Enter Mobile no");
                } else if (mobile.length() < 10) {

                    snakbarview("Not Valid");

                } else {

                    // Clears any error left on the field from an earlier attempt.
                    usermobile.setError(null);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(relative_layout.getWindowToken(), 0);

                    final JsonObject jsonObject = new JsonObject();


                    jsonObject.addProperty("app_key", AppConstent.app_key);
                    jsonObject.addProperty("mobile", mobile);

                    getOtp(jsonObject);

                }


            }
        });

    }

    /**
     * Shows a fresh progress dialog, checks connectivity, then sends the request. Every path,
     * including no network, ends by dismissing that dialog.
     */
    private void getOtp(JsonObject jsonObject) {
        setProgressDialog();

        if (NetworkCheck.isConnected(this)) {

            Call<JsonObject> call = ApiClient.getClient().getOtp(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    progressDialog.dismiss();
                    JSONObject object = null;

                    try {

                        // Converts the Gson body to text and back into org.json. A null body or a
                        // missing status or otp key throws JSONException and shows the error404
                        // string.
                        object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getString("status").equals("true")) {

                            Otp = object.getString("otp");

                            // EnterOtp reads these extras: otp as the expected code, mobile for
                            // display and resend, and data parsed as JSON. isLogin is not set, so
                            // it defaults to false and EnterOtp does not resend on entry.
                            Intent intent = new Intent(GetOtpActivity.this, EnterOtp.class);
                            intent.putExtra("otp", Otp);
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("data", object.toString());
                            startActivity(intent);
                            // Finishing keeps this screen off the back stack once the code is
                            // requested.
                            finish();

                        } else if (object.getString("status").equals("false")) {

                            // A status that is neither true nor false only dismisses the dialog
                            // and shows nothing.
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
                    // A transport failure shows the throwable's own message.
                    snakbarview(t.getMessage());

                }
            });


        } else {
            progressDialog.dismiss();
            snakbarview("Network not connected. Try again...!");
        }
    }

    /**
     * Creates a new dialog on each call and overwrites the field, so getOtp dismisses the instance
     * it just created.
     */
    private void setProgressDialog() {
        progressDialog = new GoogleProgressDialog(this);
        progressDialog.show();
    }

    /**
     * Shows a long snackbar with a dark background on the root layout; every validation and server
     * message here goes through it.
     */
    public void snakbarview(String enternumberhere) {
        Snackbar snackbar = Snackbar.make(relative_layout, enternumberhere, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
        snackbar.show();
    }

}
