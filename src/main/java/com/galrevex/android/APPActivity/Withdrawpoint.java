/*
 * Runs a withdrawal form in which the user enters a number of points, picks a payment method and,
 * once the input passes local checks, moves on to the SecurityPin screen with those values.
 * onCreate wires the views and then starts three asynchronous server calls. The first loads the
 * user's saved payment methods into the method rows and the spinner. The second loads past
 * withdrawal requests, the last request status and the withdrawal window, and the third loads the
 * minimum and maximum withdrawal. The next button reads shared fields that these calls and the
 * user's taps fill (selectdistictid, request_status, min_amt, max_amt), so until a response
 * arrives it checks against the field defaults.
 */
package com.galrevex.android.APPActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.Adapter.WithdrawTransactionAdapter;
import com.galrevex.android.Model.WithdrawTransactionModel;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.LocaleManager;
import com.galrevex.android.Utility.Utility;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Withdrawpoint extends BaseActivity {

    APPApi appApi;
    SharedPreferences prefs;
    String userid;
    ImageView imgback,tvaddphonepe,tvaddpaytm,tvaddbank,tvgoogleadd;
    TextView tvwallet,tvphonepenumber,tvpaytmnumber,tvgooglepaynumber,tvbanknumber,tvtexthint,tvwithdraw,tvwith;
    AppCompatButton btnnext;
    RecyclerView rvtransaction;
    LinearLayout timebzarbacklayot;
    EditText edtpoints;
    ProgressDialog pDialog;
    /**
     * Chosen payment method code, where "0" means none is chosen and the next button refuses it. A
     * spinner pick stores the server's type code and a row tap stores a fixed code from "1" to
     * "4", so whichever happened last wins.
     */
    String selectdistictid="0";
    Spinner paymentspin;
    String withdraw_status;
    /**
     * Last request status from the history response. It stays empty until that response arrives,
     * and only the exact value "0" blocks a new request, so an empty or other value lets it
     * through.
     */
    String request_status="";
    /**
     * Replaced with a new list by each history call, so an adapter already on screen keeps the
     * list it was given.
     */
    ArrayList<WithdrawTransactionModel> withdrawTransactionModel=new ArrayList<>();
    /**
     * Defaults used until the admin-settings response replaces them. Both bounds are inclusive:
     * with these values 200 and 50000 pass, while 199 and 50001 are rejected.
     */
    int min_amt=200,max_amt=50000;
    SwipeRefreshLayout swipeToRefresh;
    Locale locale;
    /**
     * paymenttype, paymentname and paymentvalue are kept index-aligned, so spinner position i
     * shows paymentname.get(i) and maps to paymenttype.get(i). Index 0 always holds the
     * placeholder with type "0".
     */
    ArrayList<String> paymenttype = new ArrayList<>();
    ArrayList<String> paymentname = new ArrayList<>();
    ArrayList<String> paymentvalue = new ArrayList<>();
    RelativeLayout rlwithdraw;
    ImageView tvdata;
    LinearLayout lvgooglepay,lvbank,lvphonepe,lvpaytm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdrawfund);
        tvphonepenumber=findViewById(R.id.tvphonepenumber);
        tvaddphonepe=findViewById(R.id.tvaddphonepe);
        tvpaytmnumber=findViewById(R.id.tvpaytmnumber);
        tvaddpaytm=findViewById(R.id.tvaddpaytm);
        lvgooglepay=findViewById(R.id.lvgooglepay);
        lvpaytm=findViewById(R.id.lvpaytm);
        lvphonepe=findViewById(R.id.lvphonepe);
        lvbank=findViewById(R.id.lvbank);
        tvgooglepaynumber=findViewById(R.id.tvgooglepaynumber);
        tvgoogleadd=findViewById(R.id.tvgoogleadd);

        rvtransaction=findViewById(R.id.rvtransaction);

        tvbanknumber=findViewById(R.id.tvbanknumber);
        tvaddbank=findViewById(R.id.tvaddbank);

        tvtexthint=findViewById(R.id.tvtexthint);

        tvdata=findViewById(R.id.tvdata);
        paymentspin=findViewById(R.id.paymentspin);

        edtpoints=findViewById(R.id.edtpoints);
        imgback=findViewById(R.id.imgback);
        btnnext=findViewById(R.id.btnnext);
        swipeToRefresh=findViewById(R.id.swipeToRefresh);
        rlwithdraw=findViewById(R.id.rlwithdraw);

        rvtransaction.setHasFixedSize(true);
        rvtransaction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        timebzarbacklayot=findViewById(R.id.timebzarbacklayot);
        tvwithdraw=findViewById(R.id.tvwithdraw);
        tvwith=findViewById(R.id.tvwith);
        tvwallet=findViewById(R.id.tvwallet);

        // The dialog is dismissed at once so it starts hidden. Each request shows it again and
        // dismisses it in its own callbacks.
        pDialog= Utility.progressDialog(this);
        pDialog.dismiss();
        appApi = ApiClient.getClient();


        // userid is null if no value was stored under that key, and it is sent as "user_id" in
        // every request below.
        prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        withdraw_status = prefs.getString("withdraw_status", null);
        // Shows the wallet amount held in a static field of Home when this screen opens. Nothing
        // in this file updates it afterwards.
        tvwallet.setText(Home.wallet_amt);
        Resources resources = getResources();
        locale = LocaleManager.getLocale(resources);
        locale.getLanguage();
        paymentspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder. Setting a new adapter fires this for position 0,
                // which is skipped so a choice made by tapping a method row survives each method
                // load.
                if (i > 0) {
                    // The server type code at the same index as the tapped label, for example
                    // position 2 gives the type of the second method returned.
                    selectdistictid = paymenttype.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A pull reloads the payment methods and the history only. min_amt and max_amt keep
        // whatever value the admin-settings call last set.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(true);
                apiuserpaymentmethodlist();
                apiuserwithdrawtransactionhistory();
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //forcusable Key Board add poins

        edtpoints.requestFocus();
        // Asks for the soft keyboard on the points field so the user can type at once;
        // SHOW_IMPLICIT lets the system decline the request.
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edtpoints, InputMethodManager.SHOW_IMPLICIT);

        // The checks run in order and the first one that fails shows a red message and stops the
        // flow. For example an empty field gives "Enter points", and 150 with min_amt 200 gives
        // the minimum message before the method check is reached. Only when every check passes
        // does the screen move on.
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard();

                if (edtpoints.getText().toString().isEmpty()){
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, "Enter points", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();

                } else if (Integer.parseInt(edtpoints.getText().toString())<min_amt) {
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot,  "Minimum Withdrawal Points must be greater then "+min_amt, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else if (Integer.parseInt(edtpoints.getText().toString())>max_amt) {

                    Snackbar snackbar = Snackbar.make(timebzarbacklayot,  "Withdraw Points should not be greater than "+max_amt, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
                else if (selectdistictid.equals("0")) {
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot,  "Please select your payment method", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
                else if (request_status.equals("0")) {
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot,"your request is already pending.", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
                else {

                    // Hands over the method code, the trimmed points and "screen" set to "2".
                    // finish() removes this screen, so going back from the next screen does not
                    // return here.
                    Intent intent = new Intent(Withdrawpoint.this, SecurityPin.class);
                    intent.putExtra("paymentmethod", selectdistictid);
                    intent.putExtra("point", edtpoints.getText().toString().trim());
                    intent.putExtra("screen", "2");
                    startActivity(intent);
                    finish();
                    // Called after startActivity and finish so that switch uses the fade
                    // animations.
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                }

            }

        });
        // Each of the four row listeners shows only its own marker icon, hides the other three and
        // sets a fixed code: lvbank "1", lvpaytm "2", lvgooglepay "3", lvphonepe "4". These codes
        // are set in the app, whereas spinner codes come from the server's "type" field.
        lvbank.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                tvaddbank.setVisibility(View.VISIBLE);
                tvaddpaytm.setVisibility(View.GONE);
                tvaddphonepe.setVisibility(View.GONE);
                tvgoogleadd.setVisibility(View.GONE);
                selectdistictid="1";
            }
        });
        lvgooglepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvaddbank.setVisibility(View.GONE);
                tvaddpaytm.setVisibility(View.GONE);
                tvaddphonepe.setVisibility(View.GONE);
                tvgoogleadd.setVisibility(View.VISIBLE);
                selectdistictid="3";
            }
        });
        lvpaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectdistictid="2";
                tvaddbank.setVisibility(View.GONE);
                tvaddpaytm.setVisibility(View.VISIBLE);
                tvaddphonepe.setVisibility(View.GONE);
                tvgoogleadd.setVisibility(View.GONE);
            }
        });
        lvphonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectdistictid="4";
                tvaddbank.setVisibility(View.GONE);
                tvaddpaytm.setVisibility(View.GONE);
                tvaddphonepe.setVisibility(View.VISIBLE);
                tvgoogleadd.setVisibility(View.GONE);
            }
        });
        // The three requests run at the same time and share the one progress dialog. Each request
        // shows it, and any dismiss hides it.
        apiuserpaymentmethodlist();
        apiuserwithdrawtransactionhistory();
        apiGetAdminSetting();
    }

    /**
     * Hides the soft keyboard attached to the window of whichever view currently has focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Activity.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Posts the app key and user id and expects a "result" array whose objects carry "name",
     * "value" and "type". A row is shown and filled only when its name matches one of the exact,
     * case-sensitive strings below. Every entry, known or not, goes into the spinner lists, and
     * the placeholder is inserted at index 0 once the loop ends.
     */
    private void apiuserpaymentmethodlist() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call1 = appApi.apiuserpaymentmethodlist(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()){

                    try {
                        // Turns Gson's JsonObject into an org.json JSONObject by writing it out as
                        // JSON text and parsing that text again.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Withdrawal point", "JsonObject: " + jsob);
                        swipeToRefresh.setRefreshing(false);
                        JSONArray jsonArray = jsob.getJSONArray("result");
                        // The hint is shown when the user has no saved methods, in which case the
                        // spinner holds only the placeholder.
                        if (jsonArray.length() == 0){
                            tvtexthint.setVisibility(View.VISIBLE);
                        } else {
                            tvtexthint.setVisibility(View.GONE);
                        }
                        // drop entries of an earlier load so a refresh does not duplicate them
                        paymenttype.clear();
                        paymentname.clear();
                        paymentvalue.clear();
                        for (int j = 0; j < jsonArray.length(); j++) {
                           JSONObject jobject=jsonArray.getJSONObject(j);
                           if (jobject.getString("name").equals("PayTM")){
                               lvpaytm.setVisibility(View.VISIBLE);
                               tvpaytmnumber.setText(jobject.getString("value"));
                           }
                            if (jobject.getString("name").equals("PayTM")){
                                lvpaytm.setVisibility(View.VISIBLE);
                                tvpaytmnumber.setText(jobject.getString("value"));
                            }
                           if (jobject.getString("name").equals("Google Pay")){
                               lvgooglepay.setVisibility(View.VISIBLE);
                               tvgooglepaynumber.setText(jobject.getString("value"));
                           }
                           if (jobject.getString("name").equals("PhonePe")){
                               lvphonepe.setVisibility(View.VISIBLE);
                               tvphonepenumber.setText(jobject.getString("value"));
                           }
                            // Only an entry named exactly "Account number" fills the bank row, and
                            // its value is shown as the bank number.
                            if (jobject.getString("name").equals("Account number")){
                                lvbank.setVisibility(View.VISIBLE);
                                tvbanknumber.setText(jobject.getString("value"));
                            }
                            // Spinner label built as name, " ( ", value, " )". For example name
                            // "Account number" and value "1234" give "Account number ( 1234 )".
                            paymentname.add(jobject.getString("name") +" ("+" " +jobject.getString("value") + " )");
                            paymenttype.add(jobject.getString("type"));
                            paymentvalue.add(jobject.getString("value"));

                        }
                        // Inserting at 0 shifts every loaded entry up one place in all three lists
                        // together, so they stay aligned. Two loaded methods give three spinner
                        // items, and positions 1 and 2 map to their types.
                        paymenttype.add(0, "0");
                        paymentname.add(0, String.valueOf(getResources().getText(R.string.SelectPaymentMethod)));
                        paymentvalue.add(0, "nothing");
                        // isEnabled(0) returning false stops the placeholder from being picked in
                        // the dropdown, and getDropDownView draws it in gray while the real
                        // methods are drawn in black.
                        ArrayAdapter<String> spinArray = new ArrayAdapter<String>(Withdrawpoint.this, R.layout.spiner_row1, paymentname) {
                            @Override
                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                if (position == 0) {
                                    tv.setTextColor(Color.GRAY);
                                } else {
                                    tv.setTextColor(Color.BLACK);
                                }
                                return view;
                            }

                        };
                        spinArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        paymentspin.setAdapter(spinArray);

                    } catch (JSONException e) {
                        swipeToRefresh.setRefreshing(false);
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } else {
                    // Status 500 shows the internal-server message, and any other unsuccessful
                    // status shows the error404 message.
                    if (response.code()==500){
                        pDialog.dismiss();
                        swipeToRefresh.setRefreshing(false);
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        swipeToRefresh.setRefreshing(false);
                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }

                }
            }


            // Network or conversion failure, with no response to read. It stops the refresh
            // indicator and shows the server-error message.
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);

                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }
    /**
     * Posts to the apigetcurrentdate endpoint and reads "min_withdrawal" and "max_withdrawal" from
     * the response as strings, parsing them into the bounds the next button checks. A pull to
     * refresh does not call it again.
     */
    private void apiGetAdminSetting() {

        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call1 = appApi.apigetcurrentdate(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    try {

                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));




                        Log.d("json Data", "onResponse: " + jsob);
                        // Dismissed before the limits are parsed, so a parse problem below does
                        // not leave the dialog on screen.
                        pDialog.dismiss();

                        // min_amt is assigned before max_amt is read. If "max_withdrawal" is
                        // missing, the JSONException leaves the new minimum in place and the
                        // maximum unchanged.
                        min_amt = Integer.parseInt(jsob.getString("min_withdrawal"));
                        max_amt = Integer.parseInt(jsob.getString("max_withdrawal"));



                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {

                    // Same split as the other calls: status 500 shows the internal-server message,
                    // and any other code shows the error404 message.
                    switch (response.code()) {


                        case 500:
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                            break;

                        default:
                            pDialog.dismiss();
                            Snackbar snackbar1 = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                            View snackBarView1 = snackbar1.getView();
                            snackBarView1.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar1.show();
                            break;

                    }

                }
            }

            // No response was received, so the limits keep their current values.
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();

                pDialog.dismiss();
            }
        });

    }
    /**
     * Loads past withdrawal requests, the last request status and the withdrawal window. Each
     * request starts a new list, filled in the response, so the adapter on screen keeps its own.
     */
    private void apiuserwithdrawtransactionhistory() {
        // Shown here and dismissed on each path of the callbacks below.
        pDialog.show();
        withdrawTransactionModel = new ArrayList<>();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call1 = appApi.apiuserwithdrawtransactionhistory(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()){

                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("Withdrwa 2", "onResponse: " + jsob);
                        jsob.getString("status");
                        // Stored before "status" is checked, so the pending check on the next
                        // button uses this value even when the status is not "true".
                        request_status= jsob.getString("last_request_status");

                        // Both times are shown as the server sends them, with a fixed English
                        // prefix.
                        String withdraw_open_time=jsob.getString("withdraw_open_time");
                        String withdraw_close_time=jsob.getString("withdraw_close_time");

                        // The time panel becomes visible whenever these fields parse, whatever the
                        // status turns out to be.
                        rlwithdraw.setVisibility(View.VISIBLE);
                        tvwithdraw.setText("Withdraw Open Time " +withdraw_open_time);
                        tvwith.setText("Withdraw Close Time " +withdraw_close_time);

                        // Compares the text form of "status" with "true"; any other value skips
                        // the list and leaves the one on screen.
                        if (jsob.getString("status").equals("true")){
                            pDialog.dismiss();
                            swipeToRefresh.setRefreshing(false);

                            // Each entry must carry all fifteen fields read below. A missing one
                            // throws, and since the partly filled list is never attached, the
                            // earlier list stays on screen.
                            JSONArray jsonArray = jsob.getJSONArray("withdrawdata");

                            for (int j = 0; j < jsonArray.length(); j++) {

                                JSONObject jobj = jsonArray.getJSONObject(j);
                                withdrawTransactionModel.add(
                                        new WithdrawTransactionModel(
                                              jobj.getString("request_amount"),
                                                jobj.getString("request_number"),
                                                jobj.getString("request_status"),
                                                jobj.getString("payment_method"),
                                                jobj.getString("bank_name"),
                                                jobj.getString("branch_address"),
                                                jobj.getString("ac_holder_name"),
                                                jobj.getString("ac_number"),
                                                jobj.getString("ifsc_code"),
                                                jobj.getString("paytm_number"),
                                                jobj.getString("google_pay_number"),
                                                jobj.getString("phone_pay_number"),
                                                jobj.getString("remark"),
                                                jobj.getString("payment_receipt"),
                                                jobj.getString("insert_date")
                                        ));
                            }

                            // A new adapter over the new list is attached on each successful load,
                            // replacing the previous one instead of updating it.
                            WithdrawTransactionAdapter withdrawTransactionAdapter = new WithdrawTransactionAdapter(Withdrawpoint.this, withdrawTransactionModel);
                            rvtransaction.setAdapter(withdrawTransactionAdapter);

                        } else {
                            // With a status other than "true" only the dialog is dismissed, and
                            // the transaction list stays as it was.
                            pDialog.dismiss();

                        }


                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }

                } else {
                    // Status 500 shows the internal-server message and other codes show the
                    // error404 message. The list and request_status keep their previous values.
                    if (response.code()==500){
                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {

                        pDialog.dismiss();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }

                }
            }

            // On a network failure request_status keeps its previous value, so on the first load
            // it stays empty and does not block the next button.
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }

}
