/*
 * Shows a form for the signed-in user's bank account details, fills it from the server and sends
 * edits back. onCreate reads the user id from shared preferences and binds the views. It then
 * starts a fetch whose callback copies the returned record into the text fields. The submit button
 * runs its checks in a fixed order, and only the first failing check shows a red snackbar; when
 * all pass, the form values are posted. Both network calls share one progress dialog and report
 * their outcome through snackbars anchored on the root layout.
 */
package com.galrevex.android.APPActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PBankDetail extends BaseActivity {
    /**
     * Form inputs. The confirm field must hold exactly the same text as the account number before
     * a submit is sent.
     */
    EditText edtnumber, edtnumberconfirm, edtbankname, edtaddress1, edtcode, edtacholdername;
    Button rlbtn;
    ImageView imgback;
    ProgressDialog pDialog;
    /**
     * Filled from each entry of the fetched payment_details array. The empty defaults stay when
     * the fetch returns no entries or fails.
     */
    String userid = "", bank_detail_id = "", bank_name = "", branch_address = "", ac_holder_name = "", ac_number = "", ifsc_code = "", paytm_number = "", google_pay_number = "", phone_pay_number = "";
    APPApi appApi;
    /**
     * Root layout used as the anchor view for every snackbar on this screen.
     */
    RelativeLayout timebzarbacklayot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);


        edtnumber = findViewById(R.id.edtnumber);
        edtcode = findViewById(R.id.edtcode);
        edtnumberconfirm = findViewById(R.id.edtnumberconfirm);
        imgback = findViewById(R.id.imgback);

        timebzarbacklayot = findViewById(R.id.timebzarbacklayot);
        edtbankname = findViewById(R.id.edtbankname);
        edtaddress1 = findViewById(R.id.edtaddress1);
        edtacholdername = findViewById(R.id.edtacholdername);

        appApi = ApiClient.getClient();
        imgback.setOnClickListener(view -> onBackPressed());
        rlbtn = findViewById(R.id.text3);

        // The user id comes from this private preferences file. With no value stored under the key
        // it stays null and is sent that way in both request bodies.
        SharedPreferences prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);

        // Dismissed right after creation so it stays hidden until an API call shows it. Every
        // callback branch of both calls dismisses it again.
        pDialog = Utility.progressDialog(PBankDetail.this);
        pDialog.dismiss();
        // The fetch is asynchronous, so its callback may overwrite text the user has already typed
        // into the fields.
        apigetuserpaymentdetails();
        // Focus and an implicit keyboard request go to the holder-name field, which is also the
        // first field the submit checks look at.
        edtacholdername.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edtacholdername, InputMethodManager.SHOW_IMPLICIT);
        // The checks run top to bottom and stop at the first failure. For example, holder name "A"
        // and account "1234" give the invalid-number message even if the confirm field is empty.
        // Bank name and branch address are not checked and may be sent empty.
        rlbtn.setOnClickListener(view -> {
            hideKeyboard();
            if (edtacholdername.getText().toString().isEmpty()) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, "Please Enter your Bank account holder name", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();

            } else if (edtnumber.getText().toString().isEmpty()) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, "Please Enter your Bank account number", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            } else if (edtnumber.length() < 5) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, "Please Enter a vaild Bank account number", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            } else if (edtnumberconfirm.getText().toString().isEmpty()) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, "Please Enter your confirm Bank account number", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            } else if (!edtnumber.getText().toString().equals(edtnumberconfirm.getText().toString())) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, "Account number Not matching", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            } else if (edtcode.getText().toString().isEmpty()) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, "Please Enter your Bank IFSC Code", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            } else if (edtcode.length() < 11) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, "Please Enter a valid IFSC Code of your bank", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            } else {
                apiadduserbankdetails();
            }

        });

    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently holds focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(PBankDetail.this.getCurrentFocus().getWindowToken(), 0);

    }

    /**
     * Posts the current text of every form field, keyed by field name, together with the app key
     * and user id. It reads the fields directly, so it relies on the click listener having
     * validated them first.
     */
    public void apiadduserbankdetails() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("branch_address", edtaddress1.getText().toString());
        internalObject.addProperty("ac_holder_name", edtacholdername.getText().toString());
        internalObject.addProperty("bank_name", edtbankname.getText().toString());
        internalObject.addProperty("ac_number", edtnumber.getText().toString());
        internalObject.addProperty("ifsc_code", edtcode.getText().toString());
        Call<JsonObject> call1 = appApi.apiadduserbankdetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is serialised back to text and reparsed with org.json so
                        // that getString can be used. A missing status or msg key throws
                        // JSONException.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        pDialog.dismiss();
                        // getString turns a JSON boolean true into the string "true", so both a
                        // boolean and a string status match here.
                        if (jsob.getString("status").equals("true")) {


                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.green));
                            snackbar.show();
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }

                    } catch (JSONException e) {
                        // On a body that cannot be parsed, only the dialog is dismissed and no
                        // message is shown.
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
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
                // Reached when no HTTP response exists at all, for example when there is no
                // connection or the request times out.
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }

        });
    }


    /**
     * Fetches the stored details for userid and writes them both into the backing strings and into
     * the form fields.
     */
    public void apigetuserpaymentdetails() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call1 = appApi.apigetuserpaymentdetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));

                        pDialog.dismiss();
                        if (jsob.getString("status").equals("true")) {
                            JSONArray mainjsonArray = jsob.getJSONArray("payment_details");
                            // Each array entry overwrites the fields, so with several entries the
                            // last one wins. With an empty array the form keeps its current
                            // contents.
                            for (int j = 0; j < mainjsonArray.length(); j++) {
                                JSONObject jobject = mainjsonArray.getJSONObject(j);
                                bank_detail_id = jobject.getString("bank_detail_id");
                                bank_name = jobject.getString("bank_name");
                                branch_address = jobject.getString("branch_address");
                                ac_holder_name = jobject.getString("ac_holder_name");
                                ac_number = jobject.getString("ac_number");
                                ifsc_code = jobject.getString("ifsc_code");
                                paytm_number = jobject.getString("paytm_number");
                                google_pay_number = jobject.getString("google_pay_number");
                                phone_pay_number = jobject.getString("phone_pay_number");
                                // The confirm field gets the same number, so a form left unchanged
                                // passes the match check on submit.
                                edtnumberconfirm.setText(ac_number);
                                edtbankname.setText(bank_name);
                                edtaddress1.setText(branch_address);
                                edtacholdername.setText(ac_holder_name);
                                edtnumber.setText(ac_number);
                                edtcode.setText(ifsc_code);
                            }
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                        }

                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                        // Unlike the submit path, a parse failure here also shows the generic
                        // error message.
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }

                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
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
