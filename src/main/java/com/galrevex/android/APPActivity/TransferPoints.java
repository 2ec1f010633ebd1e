/*
 * Lets a signed-in user send wallet points to another user who is identified by a ten-digit mobile
 * number. On start it reads the user's id and own number from shared preferences, shows the
 * balance cached in Home.wallet_amt, and asks the server for the minimum and maximum transfer.
 * Typing exactly ten characters starts a lookup that sets checkuser and user_name. Next checks the
 * inputs in a fixed order and opens the confirm dialog only after a lookup that succeeded.
 * Confirming posts the transfer, and on success clears the form and fetches the new balance into
 * Home.wallet_amt and the label.
 */
package com.galrevex.android.APPActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class TransferPoints extends BaseActivity {

    EditText edtphone1,edtpoints;
    /**
     * mobile is the signed-in user's own number, used only to block transfers to oneself;
     * user_name is set by the lookup and read later by the confirm dialog.
     */
    String mobile,user_name,userid;
    RelativeLayout timebzarbacklayot;
    AppCompatButton btnnext;
    /**
     * One progress dialog is shared by every request in the activity, so each callback path must
     * dismiss it.
     */
    ProgressDialog pDialog;
    /**
     * checkuser is 0 from each change of the number until its lookup answers, 1 when the lookup's
     * status is "true" and 2 when it is not; only 1 lets Next open the confirm dialog. min_amt and
     * max_amt start at 50 and 500 and are replaced when apiGetAdminSetting returns.
     */
    int checkuser=0,min_amt=50,max_amt=500;
    ImageView imgback;
    /**
     * The wallet balance request reuses this object on every call; addProperty on a key that is
     * already present replaces its value, so repeated calls send the current app_key and user_id.
     */
    JsonObject internalObject1 = new JsonObject();

    SharedPreferences prefs;
    TextView tvname,tvwallet;
    APPApi appApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_points);



        edtphone1=findViewById(R.id.edtphone1);
        edtpoints=findViewById(R.id.edtpoints);
        btnnext=findViewById(R.id.btnnext);
        tvwallet=findViewById(R.id.tvwallet);
        imgback=findViewById(R.id.imgback);
        tvname=findViewById(R.id.tvname);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        timebzarbacklayot=findViewById(R.id.timebzarbacklayot);

        // The dialog is dismissed right after it is built so that nothing is showing until a
        // request calls show().
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();

        appApi = ApiClient.getClient();

        // The file name and the keys below must match where the login flow stored them; both
        // values are null if nothing was stored.
        prefs=getSharedPreferences("TimeBzarSharePrfs",MODE_PRIVATE);

        userid=prefs.getString("userid",null);
        mobile=prefs.getString("mobile",null);
        // This shows the balance Home last cached; after a transfer succeeds, apiuserwalletbalance
        // overwrites the cache and this label.
        tvwallet.setText(Home.wallet_amt);



        edtphone1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // A lookup is sent every time the field reaches exactly 10 characters. Any change
                // resets checkuser, so only the lookup of the number now typed can confirm it; any
                // other length also hides the name.
                checkuser=0;
                // For example, typing a tenth digit sends one lookup for that number. Deleting one
                // digit leaves nine characters, so checkuser stays 0 and the name is hidden until
                // ten characters are present again.
                if(editable.length()==10){
                    apicheckuserfortransferamt(edtphone1.getText().toString().trim());
                }else {
                    tvname.setVisibility(View.GONE);
                }
            }
        });



        // Focus goes to the number field first so that the implicit keyboard request below targets
        // it.
        edtphone1.requestFocus();
        // to open keyboard
        InputMethodManager inputMethodManager =
                (InputMethodManager) TransferPoints.this.getSystemService(TransferPoints.this.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edtphone1, InputMethodManager.SHOW_IMPLICIT);


        // The checks run in order and stop at the first failure: empty number, fewer than ten
        // characters, own number, empty points, below min_amt, above max_amt, and finally the
        // lookup result.
        btnnext.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 hideKeyboard();
                 if (edtphone1.getText().toString().isEmpty()) {
                     Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.errorPhone, Snackbar.LENGTH_LONG);

                     View snackBarView = snackbar.getView();
                     snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                     snackbar.show();
                 }else if(edtphone1.getText().toString().length()<10)
                 {
                     Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.errorPhoneLength, Snackbar.LENGTH_LONG);

                     View snackBarView = snackbar.getView();
                     snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                     snackbar.show();
                 }
                 else if(edtphone1.getText().toString().trim().equals(mobile))
                 {
                     Snackbar snackbar = Snackbar.make(timebzarbacklayot, "You can't send point to your own account", Snackbar.LENGTH_LONG);

                     View snackBarView = snackbar.getView();
                     snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                     snackbar.show();
                 }
                 else if(edtpoints.getText().toString().isEmpty())
                 {
                     Snackbar snackbar = Snackbar.make(timebzarbacklayot, "Enter points", Snackbar.LENGTH_LONG);

                     View snackBarView = snackbar.getView();
                     snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                     snackbar.show();
                 }
                 else if(Integer.parseInt(edtpoints.getText().toString())<min_amt)
                 {
                     Snackbar snackbar = Snackbar.make(timebzarbacklayot, "Minimum Points must be greater than "+min_amt, Snackbar.LENGTH_LONG);

                     View snackBarView = snackbar.getView();
                     snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                     snackbar.show();
                 }
                 else if(Integer.parseInt(edtpoints.getText().toString())>max_amt)
                 {
                     Snackbar snackbar = Snackbar.make(timebzarbacklayot, "Points should not be greater than "+max_amt, Snackbar.LENGTH_LONG);

                     View snackBarView = snackbar.getView();
                     snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                     snackbar.show();
                 }

                 else if(checkuser==1)
                 {
                     confirmdailog(edtphone1.getText().toString().trim(),edtpoints.getText().toString().trim());
                 }
                 else {

                     Snackbar snackbar = Snackbar.make(timebzarbacklayot, "User Not Register", Snackbar.LENGTH_LONG);

                     View snackBarView = snackbar.getView();
                     snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                     snackbar.show();
                 }
             }
         });



        // The limits request goes out last, so until it answers, Next checks against the 50 and
        // 500 defaults.
        apiGetAdminSetting();

    }


    /**
     * Closes the keyboard using the window token of whichever view currently holds focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) TransferPoints.this.getSystemService(TransferPoints.this.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(TransferPoints.this.getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Builds the confirm dialog and hands the transfer to apiusertransferwalletbalance only when
     * the user confirms. The mobile parameter is the recipient and hides the field of the same
     * name, and the local tvname here is the dialog's label, not the activity's.
     */
    public void confirmdailog(String mobile,String amount)
    {
        Dialog dialog = new Dialog(this);
        LayoutInflater layoutInflater  = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View v = layoutInflater.inflate(R.layout.dialogconfirm, null, false);
        // The window background is made transparent so that the rounded drawable set on the
        // content view is what shows as the dialog's edge.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        v.setBackground(getResources().getDrawable(R.drawable.roundalert));
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);

        TextView tvname=dialog.findViewById(R.id.tvname);
        TextView btncancel=dialog.findViewById(R.id.btncancel);
        AppCompatButton btnconfirm=dialog.findViewById(R.id.btnconfirm);
        TextView tvamount=dialog.findViewById(R.id.tvamount);
        TextView tvmobile=dialog.findViewById(R.id.tvmobile);
        EditText edtnote=dialog.findViewById(R.id.edtnote);



        // user_name comes from the last lookup that succeeded, which is the one that set checkuser
        // to 1 for this number.
        tvname.setText("You are sending to "+user_name);
        tvmobile.setText(mobile);
        tvamount.setText(amount+" Points");

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is trimmed and may be empty; the dialog closes right after the request
                // is queued, without waiting for the reply.
                apiusertransferwalletbalance(mobile,amount,edtnote.getText().toString().trim());

                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Posts app_key and the typed number, then records the answer in checkuser, user_name and the
     * name label. Retrofit runs these callbacks on Android's main thread, so they may touch views
     * directly.
     */
    private void apicheckuserfortransferamt(String mobile) {
        pDialog.show();

        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("mobile_no", mobile);

        final Call<JsonObject> call1 = appApi.apicheckuserfortransferamt(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is written back to JSON text and parsed with org.json so
                        // that getString can read fields by name. A missing key throws
                        // JSONException, which only dismisses the dialog and leaves checkuser at
                        // 0.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("TAG", "onResponse: Transerf point : "+jsob);
                        pDialog.dismiss();
                        // status is compared as text, so only the exact string "true" counts as
                        // found. On any other value the server's msg is shown in place of the name
                        // and checkuser becomes 2.
                        if (jsob.getString("status").equals("true")) {

                            user_name=jsob.getString("user_name");
                            tvname.setText(user_name);
                            checkuser=1;
                            tvname.setVisibility(View.VISIBLE);
                        }
                        else {
                            checkuser=2;
                            tvname.setVisibility(View.VISIBLE);
                            tvname.setText(jsob.getString("msg"));
                        }

                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                }else if(response.code()==500){
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.internalserver,Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404,Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError,Snackbar.LENGTH_LONG);

                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();

            }
        });
    }



    /**
     * Sends the recipient's number, the sender's user_id, the points as text and the note. On
     * success it clears the form and refreshes the balance; on failure it only shows a message and
     * keeps the inputs.
     */
    private void apiusertransferwalletbalance(String mobile,String amount,String note) {

        // This local object hides the field of the same name, so the transfer body is built fresh
        // on each call and never mixes with the balance body.
        JsonObject internalObject1 = new JsonObject();
        internalObject1.addProperty("app_key", AppConstent.app_key);
        internalObject1.addProperty("mobile_no", mobile);
        internalObject1.addProperty("user_id", userid);
        internalObject1.addProperty("amount", amount);
        internalObject1.addProperty("transfer_note", note);

        final Call<JsonObject> call1 = appApi.apiusertransferwalletbalance(internalObject1);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // A reply whose status is anything but "true" shows the server's msg in a
                        // short plain snackbar and leaves both fields filled, so the user can
                        // retry.
                        if (object.getString("status").equals("true")) {
                            Snackbar snackbar = Snackbar.make(timebzarbacklayot, object.getString("msg"), Snackbar.LENGTH_LONG);

                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.green));
                            snackbar.show();



                            // Clearing the number fires the text watcher, and a length of 0 resets
                            // checkuser to 0 and hides the name. A second Next therefore needs a
                            // new lookup before anything is sent.
                            edtphone1.getText().clear();
                            edtpoints.getText().clear();

                            // The balance is fetched only after a transfer the server reports as
                            // done, so the label changes only when points really moved.
                            apiuserwalletbalance();

                        } else {
                            Snackbar.make(
                                    timebzarbacklayot,
                                    object.getString("msg"),
                                    Snackbar.LENGTH_SHORT
                            ).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar.make(
                            timebzarbacklayot,
                            "Internal server error",
                            Snackbar.LENGTH_SHORT
                    ).show();

                } else {
                    pDialog.dismiss();
                    Snackbar.make(
                            timebzarbacklayot,
                            "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                            Snackbar.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                Snackbar.make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Fetches the user's current balance and stores it in the static Home.wallet_amt as well as
     * the label here, so Home shows the new amount. The dialog is dismissed first because the
     * transfer flow may end here with it still up.
     */
    private void apiuserwalletbalance() {
        pDialog.dismiss();
        internalObject1.addProperty("app_key", AppConstent.app_key);
        internalObject1.addProperty("user_id", userid);

        final Call<JsonObject> call1 = appApi.apiuserwalletbalance(internalObject1);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // When status is not "true", the dialog is dismissed and the old balance
                        // stays on screen, with no message.
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();
                            Home.wallet_amt=jsob.getString("wallet_amt");
                            tvwallet.setText(Home.wallet_amt);



                        }  else {
                            pDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                }else if(response.code()==500){
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.internalserver,Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.error404,Snackbar.LENGTH_LONG);

                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                pDialog.dismiss();
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError,Snackbar.LENGTH_LONG);

                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
            }
        });
    }




    /**
     * Fetches the transfer limits with app_key and user_id. A successful reply replaces min_amt
     * and max_amt with its min_transfer and max_transfer values; for example, a min_transfer of
     * "100" makes Next reject 99.
     */
    private void apiGetAdminSetting() {

        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);

        final Call<JsonObject> call1 = appApi.apigetcurrentdate(internalObject);
        call1.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The reply's status is not checked here; only the presence of the two
                        // limit keys matters. If either key is missing, a JSONException leaves
                        // both defaults in place.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        Log.d("json Data", "onResponse: "+jsob);

                        pDialog.dismiss();

                        // Both limits arrive as strings and are parsed to int before the inclusive
                        // range checks in the Next handler use them.
                        min_amt = Integer.parseInt(jsob.getString("min_transfer"));
                        max_amt = Integer.parseInt(jsob.getString("max_transfer"));


                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    // Any error code leaves the defaults in force. A 500 gets the internal-server
                    // message and every other code gets the not-found message.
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

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A network failure also keeps the default limits, so transfers can still be
                // checked against 50 and 500.
                Snackbar snackbar = Snackbar.make(timebzarbacklayot, R.string.serverError,Snackbar.LENGTH_LONG);

                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }



}
