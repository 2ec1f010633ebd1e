/*
 * Shows a user's transaction statement between two dates in a RecyclerView. Both date fields start
 * at today's date, and each opens its own date-picker dialog that writes the chosen date back. The
 * search button, and the screen's first start, post the user id, date range and app key to the
 * statement endpoint. A "true" reply is turned into TransactionModel rows for a TransactAdapter;
 * any other status shows the server's message, reveals the empty-state image and clears the list.
 * One shared progress dialog is shown for each request and dismissed on every outcome path.
 */
package com.galrevex.android.APPActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrevex.android.Adapter.TransactAdapter;
import com.galrevex.android.Model.TransactionModel;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Statement
         extends AppCompatActivity {

    RecyclerView rvfundhistory;
    APPApi appApi;
    /**
     * Scratch date parts shared by both pickers; each picker overwrites them when it parses its
     * own field, so they hold the values from whichever picker opened last.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    TextView edtdob, edtdob1;
    DatePicker datePicker, datePicker1;
    Button btndatepicker, btndatepicker1;
    ProgressDialog pDialog;
    AppCompatButton btnnext;
    /**
     * Request body reused across calls; addProperty replaces an existing key, so each request
     * carries the same four keys with their current values.
     */
    JsonObject internalObject = new JsonObject();
    /**
     * Rows for the adapter; a new list is made before each request so earlier results do not carry
     * over.
     */
    ArrayList<TransactionModel> transactionModels = new ArrayList<>();
    SharedPreferences prefs;
    String userid;
    /**
     * Empty-state image, shown when a reply comes back without status "true" and hidden on a
     * "true" reply.
     */
    ImageView tvdata;
    RelativeLayout timebzarbacklayot;
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        edtdob = (TextView) findViewById(R.id.edtdob);
        edtdob1 = (TextView) findViewById(R.id.edtdob1);
        btnnext = (AppCompatButton) findViewById(R.id.btnnext);
        rvfundhistory = (RecyclerView) findViewById(R.id.rvfundhistory);
        tvdata = (ImageView) findViewById(R.id.tvdata);
        timebzarbacklayot = (RelativeLayout) findViewById(R.id.timebzarbacklayot);
        imgback = (ImageView) findViewById(R.id.imgback);
        rvfundhistory.setHasFixedSize(true);
        rvfundhistory.setLayoutManager(new LinearLayoutManager(Statement.this,
                LinearLayoutManager.VERTICAL, false));
        // The dialog is built once and dismissed at once so the screen opens without it;
        // apigetstatement shows it again for each request.
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        // User id saved in the "TimeBzarSharePrfs" preferences; it is null when never stored and
        // is sent that way in the request.
        userid = prefs.getString("userid", null);

        appApi = ApiClient.getClient();
        Date c = Calendar.getInstance().getTime();
        // Today's date with a four-digit year and two-digit month and day, used as the initial
        // start and end dates.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        edtdob.setText(formattedDate);
        edtdob1.setText(formattedDate);
        edtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker();

            }
        });
        edtdob1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker1();

            }
        });

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transactionModels = new ArrayList<>();
                apigetstatement();
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Loads today-to-today as soon as the screen opens.
        apigetstatement();

    }

    /**
     * Opens a dialog for the start date. The field text is split on "-" into year, month and day;
     * DatePicker months count from zero, so month 3 is set as 2. The tokenizer accepts both the
     * padded form from onCreate and the unpadded form written back here. setMaxDate blocks future
     * dates, and confirming writes year-month-day with the month shifted back up by one and no
     * zero padding.
     */
    private void datepicker() {
        final Dialog listDialog = new Dialog(Statement.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.datepickerdailog, null, false);
        listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        v.setBackground(Statement.this.getResources().getDrawable(R.drawable.roundalert));
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        datePicker = (DatePicker) v.findViewById(R.id.datePicker1);
        btndatepicker = (Button) v.findViewById(R.id.btndatepicker);

        if (!edtdob.getText().toString().isEmpty() && !edtdob.getText().toString().equals("")) {
            String dob = edtdob.getText().toString().intern();
            StringTokenizer tokens = new StringTokenizer(dob, "-");
            year = Integer.parseInt(tokens.nextToken());
            month = Integer.parseInt(tokens.nextToken());
            day = Integer.parseInt(tokens.nextToken());
            datePicker.updateDate(year, month - 1, day);
        } else {

            // Fixed starting date for the picker when the field is empty.
            datePicker.updateDate(2004, 5, 22);
        }
        datePicker.setMaxDate(System.currentTimeMillis());
        btndatepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtdob.setText(datePicker.getYear() + "-"
                        + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                listDialog.dismiss();
            }
        });
        listDialog.setContentView(v);
        listDialog.setCancelable(true);
        listDialog.show();
    }

    /**
     * Same steps as datepicker for the end date, on edtdob1 with its own picker and button fields.
     */
    private void datepicker1() {
        final Dialog listDialog = new Dialog(Statement.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.datepickerdailog, null, false);
        listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        v.setBackground(Statement.this.getResources().getDrawable(R.drawable.roundalert));
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        datePicker1 = (DatePicker) v.findViewById(R.id.datePicker1);
        btndatepicker1 = (Button) v.findViewById(R.id.btndatepicker);

        if (!edtdob1.getText().toString().isEmpty() && !edtdob1.getText().toString().equals("")) {
            String dob = edtdob1.getText().toString().intern();
            StringTokenizer tokens = new StringTokenizer(dob, "-");
            year = Integer.parseInt(tokens.nextToken());
            month = Integer.parseInt(tokens.nextToken());
            day = Integer.parseInt(tokens.nextToken());
            datePicker1.updateDate(year, month - 1, day);
        } else {

            datePicker1.updateDate(2004, 5, 22);
        }
        datePicker1.setMaxDate(System.currentTimeMillis());
        btndatepicker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtdob1.setText(datePicker1.getYear() + "-"
                        + (datePicker1.getMonth() + 1) + "-" + datePicker1.getDayOfMonth());
                listDialog.dismiss();
            }
        });
        listDialog.setContentView(v);
        listDialog.setCancelable(true);
        listDialog.show();
    }


    private void apigetstatement() {
        pDialog.show();
        transactionModels = new ArrayList<>();
        // Dates are sent exactly as shown, padded from onCreate or unpadded from a picker; nothing
        // checks that the start date falls before the end date.
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("date_from", edtdob.getText().toString());
        internalObject.addProperty("date_to", edtdob1.getText().toString());
        internalObject.addProperty("app_key", AppConstent.app_key);
        Call<JsonObject> call1 = appApi.apigetstatement(internalObject);
        call1.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    JSONObject jsob = null;
                    try {
                        jsob = new JSONObject(new Gson().toJson(response.body()));
                        // Each element of transaction_history is read in order into a
                        // TransactionModel from eight string fields; a missing key throws
                        // JSONException, so the catch shows error404 and no new adapter is set,
                        // leaving the earlier rows on screen. An empty array gives an empty list
                        // with the image still hidden.
                        if (jsob.getString("status").equals("true")) {
                            tvdata.setVisibility(View.GONE);
                            pDialog.dismiss();
                            JSONArray jsonArray = jsob.getJSONArray("transaction_history");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                transactionModels.add(new TransactionModel(jobj.getString("transaction_id"),
                                        jobj.getString("amount"), jobj.getString("transaction_type"),
                                        jobj.getString("transaction_note"), jobj.getString("transfer_note"),
                                        jobj.getString("amount_status"), jobj.getString("insert_date"),
                                        jobj.getString("tx_request_number")));
                            }

                            TransactAdapter transactionAdapter = new TransactAdapter(Statement.this, transactionModels);
                            rvfundhistory.setAdapter(transactionAdapter);
                        } else {
                            final Snackbar snackbar = Snackbar.make(timebzarbacklayot,
                                    jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                            snackbar.show();
                            tvdata.setVisibility(View.VISIBLE);
                            // Setting an adapter on the new empty list clears rows left by an
                            // earlier search.
                            rvfundhistory.setAdapter(new TransactAdapter(Statement.this, transactionModels));
                            pDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                } else {
                    // HTTP 500 gets the internalserver message; any other unsuccessful code gets
                    // error404.
                    if (response.code() == 500) {
                        pDialog.dismiss();
                        final Snackbar snackbar = Snackbar.make(timebzarbacklayot,
                                R.string.internalserver, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    } else {
                        pDialog.dismiss();
                        final Snackbar snackbar = Snackbar.make(timebzarbacklayot,
                                R.string.error404, Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Covers network or conversion failures, where no response exists.
                final Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }


}
