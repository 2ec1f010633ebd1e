/*
 * A payment screen where the user stored in shared preferences adds points to a wallet, and sees
 * the latest fund request with bank details and a payment-slip upload. On start it loads the admin
 * bank details and the user's last fund request from the app API. These fill shared fields that
 * later handlers read: the point limits, the account data, upi_payment_id and fund_request_id. The
 * submit button checks the amount against min_amt and max_amt, creates a gateway order and opens
 * PayWebActivity; onActivityResult then asks the gateway for the order status and, on completion,
 * posts the amount to the wallet API. The UPI app flow in pay() and Razorpay Checkout in
 * startPayment report through the same onTransactionSuccess and onTransactionFailed, and
 * onActivityResult also receives the picked slip image that apipaymentslipupload sends while the
 * ProgressRequestBody callbacks drive a progress dialog.
 */
package com.galrevex.android.APPActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.util.FileUriUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.galrevex.android.R;
import com.galrevex.android.Utility.APPApi;
import com.galrevex.android.Utility.ApiClient;
import com.galrevex.android.Utility.AppConstent;
import com.galrevex.android.Utility.ProgressRequestBody;
import com.galrevex.android.Utility.Utility;
import com.galrevex.android.cls.AdminData;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Implements three callback sets, all delivered to this activity instance: upload progress from
 * ProgressRequestBody, UPI results from EasyUpiPayment, and Razorpay Checkout results.
 */
public class AddPointActivity extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks,
        PaymentStatusListener, PaymentResultListener {
    AppCompatButton btnsubmit, btnupload;
    EditText edtpoint;
    RadioGroup radioGroup;
    RadioButton paytm, amazonPay, razorpay, rbgoogle, rbphonepe;
    /**
     * Status of the last fund request as the server sends it: "0" shows Pending and reveals the
     * deposit form, "1" shows Rejected, and any other value shows Approved.
     */
    String request_status = "";
    RelativeLayout rldetails, rl;
    LinearLayout timebzarbacklayot;
    FirebaseFirestore firebaseFirestore;
    SharedPreferences prefs;
    String userid;
    String mobile;
    String email;
    Button whatsappButton;
    ImageView imgback, imgquestion1, barcodeImage;
    TextView tvrequestnumber, tvrequestamount, tvrequestday, tvrequeststatus, tvtitleamount, tvrequestview, barcodeMsg;
    /**
     * Shared busy dialog for every API call. The first callback to answer dismisses it, so
     * overlapping calls such as the two started in onCreate share one dialog.
     */
    ProgressDialog pDialog;
    String request_amount;
    String request_number;
    String insert_date;
    String str = "";
    /**
     * Id of the latest fund request, filled by apilastfundrequestdetail and sent with the payment
     * slip; it stays null until that call succeeds.
     */
    String fund_request_id;
    String ac_holder_name;
    String account_number;
    String ifsc_code;
    APPApi appApi;
    /**
     * Set to 1 once an image has been picked; the slip dialog refuses to submit while it is 0.
     */
    int count = 0;
    Dialog listDialog;
    /**
     * Slip image chosen in the picker, resolved to a real file path in onActivityResult and read
     * by apipaymentslipupload.
     */
    File file;
    private EasyUpiPayment easyUpiPayment;
    /**
     * Separate dialog used only to show the slip upload percentage, driven by the
     * ProgressRequestBody callbacks at the end of the class.
     */
    ProgressDialog progressDoalog;
    public static final String TAG = "MyTag";
    /**
     * Request code checked for UPI app results; onActivityResult consults it only when
     * methodchoose is 1.
     */
    final int UPI_PAYMENT = 0;
    /**
     * Routes onActivityResult: 1 selects the UPI response branch, while the image picker sets 2 so
     * its result falls through to the image branch.
     */
    int methodchoose = 0;
    /**
     * Lowercased txnRef value parsed from the last UPI response by upiPaymentDataOperation.
     */
    String txnref = "";
    /**
     * Allowed point range from the server. Both are 0 until apilastfundrequestdetail parses them,
     * so before that answer arrives any amount above 0 fails the submit check.
     */
    int min_amt = 0;
    int max_amt = 0;
    /**
     * Payee VPA taken from the bank details and used by pay() as the UPI payee.
     */
    String upi_payment_id;
    /**
     * Id sent to the wallet API. It holds the gateway UTR, the Razorpay payment id or the id built
     * in pay(), depending on which flow succeeded.
     */
    String transactionId;
    /**
     * Checkout key read from the Firestore admin document by loadAdminData and passed to Checkout
     * in startPayment.
     */
    String razorpayKey = "";
    /**
     * Codes set by the radio buttons: 1, 2, 3 and 5 select a UPI app in pay() and
     * checkAppInstalledOrNot, and 8 marks Razorpay.
     */
    String paymentoption = "0";  // for payment method choose

    /**
     * Gateway order id. It is set in startUPIGatewayPayment and read back by checkPaymentStatus,
     * which fails at once while it is still empty.
     */
    String uniqueOrderId="";
    /**
     * Request code for PayWebActivity, matched first in onActivityResult before any other branch.
     */
    int PAYMENT_RESPONSE=1001;



    /**
     * Binds the views and reads the user from preferences. It then wires every listener and starts
     * the two data loads that fill the limits, the bank details and the last request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpoint);
        edtpoint = findViewById(R.id.edtpoint);
        timebzarbacklayot = (LinearLayout) findViewById(R.id.timebzarbacklayot);
        btnsubmit = findViewById(R.id.btnnext);
        tvrequestnumber = findViewById(R.id.tvrequestnumber);
        tvrequestamount = findViewById(R.id.tvrequestamount);
        tvrequestday = findViewById(R.id.tvrequestday);
        paytm  = findViewById(R.id.paytm);
        amazonPay  = findViewById(R.id.amazonPay);
        rldetails = findViewById(R.id.rldetails);
        tvrequeststatus = findViewById(R.id.tvrequeststatus);
        tvtitleamount = findViewById(R.id.tvtitleamount);
        whatsappButton = findViewById(R.id.contact_whatsapp);
        rl = findViewById(R.id.rl);
        imgback = findViewById(R.id.imgback);
        btnupload = findViewById(R.id.btnupload);
        tvrequestview = findViewById(R.id.tvrequestview);
        rbphonepe = findViewById(R.id.rbphonepe);
        rbgoogle = findViewById(R.id.rbgoogle);
        barcodeImage = findViewById(R.id.barcode_image);
        progressDoalog = new ProgressDialog(this);

        // Touches outside do not close the upload dialog, so it stays up until onFinish dismisses
        // it.
        progressDoalog.setCanceledOnTouchOutside(false);

        barcodeMsg = findViewById(R.id.barcode_msg);
        radioGroup = findViewById(R.id.radioGroup);

        pDialog = Utility.progressDialog(AddPointActivity.this);
        // Dismissed at once so the shared dialog stays hidden until a request calls show().
        pDialog.dismiss();
        appApi = ApiClient.getClient();
        // Same preferences file that startUPIGatewayPayment and whatappcall read. userid, mobile
        // and email are null when nothing was stored.
        prefs = getSharedPreferences("TimeBzarSharePrfs", AppCompatActivity.MODE_PRIVATE);
        userid = prefs.getString("userid", null);
        mobile = prefs.getString("mobile", null);
        email = prefs.getString("mail", null);
        // Focuses the amount field and asks for the soft keyboard so the user can type at once;
        // SHOW_IMPLICIT is only a request that the system may ignore.
        edtpoint.requestFocus();

        razorpay = findViewById(R.id.razorpay);

        firebaseFirestore = FirebaseFirestore.getInstance();


        InputMethodManager imgr = (InputMethodManager) AddPointActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(edtpoint, InputMethodManager.SHOW_IMPLICIT);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Empty input is rejected first so that the parseInt calls in the next branch
                // always get some text.
                if (edtpoint.getText().toString().isEmpty()) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, "Please enter your point", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                } else if (Integer.parseInt(edtpoint.getText().toString()) < min_amt || Integer.parseInt(edtpoint.getText().toString()) > max_amt) {
                    // Reached when the amount lies outside min_amt..max_amt, with both ends
                    // allowed. For example, with limits 100 and 5000, the values 99 and 5001 are
                    // rejected while 100 and 5000 pass.
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, "minimum point " + min_amt + " and Maximum point " + max_amt, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                } else {
                    // Valid amount: create a gateway order. The flow continues in onActivityResult
                    // once PayWebActivity returns.
                    startUPIGatewayPayment();

                }
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatappcall();
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        radioGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        //this is deatils of account bank
        tvrequestview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the admin account fields loaded by apiadminbankdetails; they are null if
                // that call has not succeeded yet.
                final Dialog dialog = new Dialog(AddPointActivity.this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.dialogbackdtails, null, false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogView.setBackground(getResources().getDrawable(R.drawable.roundalert));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(dialogView);
                TextView tv = dialog.findViewById(R.id.tv);
                TextView tvifscode = dialog.findViewById(R.id.tvifscode);
                TextView tvaccountnumber = dialog.findViewById(R.id.tvaccountnumber);
                TextView tvacholdername = dialog.findViewById(R.id.tvacholdername);

                SpannableStringBuilder str = new SpannableStringBuilder("Your deposit request is pending and you need to deposit money in the given bank account. Do not forget to enter Request Number as Payment Reference while processing the deposit.\nAfter depositing money, upload a screenshot of transaction.");
                // Bolds characters 89 up to 177, end exclusive, which is exactly the sentence
                // about entering the Request Number. The offsets are fixed, so editing the text
                // above means recounting them.
                str.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 89, 177, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(str);

                tvacholdername.setText(ac_holder_name);
                tvaccountnumber.setText(account_number);
                tvifscode.setText(ifsc_code);
                dialog.show();
            }
        });


        // apply payment screenshot
        btnupload.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Builds the slip dialog anew on each click. It is kept in listDialog and its
                // image view in imgquestion1 so that onActivityResult can show the picked picture
                // in it.
                listDialog = new Dialog(AddPointActivity.this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.submitrecipt, null, false);
                listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogView.setBackground(getResources().getDrawable(R.drawable.roundalert));
                listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                listDialog.setContentView(dialogView);
                // This local btnsubmit is the dialog's button and hides the activity field of the
                // same name.
                AppCompatButton btnsubmit = listDialog.findViewById(R.id.btnsubmit);
                imgquestion1 = listDialog.findViewById(R.id.imgquestion);

                imgquestion1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the coming result as a picker result so onActivityResult skips the
                        // UPI branch.
                        methodchoose = 2;
                        // Opens the image picker with cropping, compression and a 1080 by 1080
                        // pixel limit; the chosen image arrives in onActivityResult.
                        ImagePicker.Companion.with(AddPointActivity.this)
                                .crop()
                                .compress(1024)
                                .maxResultSize(1080, 1080)
                                .start();
                    }
                });

                btnsubmit.setOnClickListener(view -> {
                    // count is still 0 when no image has been picked in the dialog.
                    if (count == 0) {
                        Snackbar snackbar = Snackbar
                                .make(timebzarbacklayot, "Please select image", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                        snackbar.show();
                    } else {
                        // The upload starts before the dialog closes; its progress and result then
                        // appear on the activity itself.
                        apipaymentslipupload();
                        listDialog.dismiss();
                    }

                });

                listDialog.show();

            }
        });


        // Each UPI radio button only records its code in paymentoption. pay() and
        // checkAppInstalledOrNot later map 1, 2, 3 and 5 to PaymentApp values.
        rbgoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentoption = "1";
            }
        });

        amazonPay.setOnClickListener(v -> paymentoption = "5");


        rbphonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentoption = "2";
            }
        });

        paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentoption="3";
            }
        });

        razorpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Razorpay has code 8. The two UPI buttons are cleared explicitly so they do not
                // stay checked alongside it.
                paymentoption = "8";
                rbgoogle.setChecked(false);
                rbphonepe.setChecked(false);
            }
        });


        // Both calls run concurrently and share pDialog, so whichever answers first dismisses it.
        apiadminbankdetails();
        apilastfundrequestdetail();
    }

    /**
     * Creates an order at the payment gateway and, if a payment URL comes back, opens
     * PayWebActivity with that URL and the order id. A new Retrofit instance is built on each call
     * against PAYMENT_BASE_URL, and Retrofit requires that base URL to end in a slash.
     */
    public void startUPIGatewayPayment() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstent.PAYMENT_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Creating the API service
        PaymentApiService apiService = retrofit.create(PaymentApiService.class);


        SharedPreferences prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);

        // Generate a unique order ID
        uniqueOrderId = "99999999" + System.currentTimeMillis() % 100000000;

        // Parsing here relies on the submit handler having already parsed and range-checked the
        // same text.
        int payAmount = Integer.parseInt(edtpoint.getText().toString());


        // Mobile number from preferences, or a fixed ten-digit default when none is stored.
        RequestBody customerMobile = RequestBody.create(MediaType.parse("text/plain"), prefs
                .getString("mobile", "0000000000"));

        // Every field goes as a text/plain multipart part, matching the @Part parameters of
        // createOrder.
        RequestBody userToken = RequestBody.create(MediaType.parse("text/plain"), AppConstent.imb_payment_gateway_key);
        RequestBody amount = RequestBody.create(MediaType.parse("text/plain"),String.valueOf(payAmount));
        RequestBody orderId = RequestBody.create(MediaType.parse("text/plain"), uniqueOrderId);
        RequestBody redirectUrl = RequestBody.create(MediaType.parse("text/plain"), AppConstent.PAYMENT_SUCCESS_URL);
        RequestBody remark1 = RequestBody.create(MediaType.parse("text/plain"),"");
        RequestBody remark2 = RequestBody.create(MediaType.parse("text/plain"), "");

        Call<PaymentResponse> call = apiService.createOrder(customerMobile, userToken, amount, orderId,
                redirectUrl, remark1, remark2);

        // Dismissed in every branch of both callbacks below.
        pDialog.show();



        call.enqueue(new Callback<PaymentResponse>() {

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                pDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {

                    PaymentResponse responseBody = response.body();

                    // Both a true status and a non-null result are required before the payment URL
                    // is read.
                    if (responseBody.status && responseBody.getResult() !=null) {
                        // Get the payment URL and start the payment process
                        String paymentUrl = responseBody.getResult().getPaymentUrl();

                        // Start the payment page using the payment URL
                        Intent intent = new Intent(AddPointActivity.this, PayWebActivity.class);
                        // The order id travels with the intent, but checkPaymentStatus reads
                        // uniqueOrderId from this activity, so that field must not change before
                        // the result returns.
                        intent.putExtra("order_id",uniqueOrderId);
                        intent.putExtra("payment_url",paymentUrl);

                        // The outcome is handled in onActivityResult under PAYMENT_RESPONSE.
                        startActivityForResult(intent, PAYMENT_RESPONSE);

                    } else {

                        // A failed order shows the gateway's message, while HTTP errors and
                        // network failures are only logged.
                        Toast.makeText(AddPointActivity.this, "Failed : " + responseBody.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d(TAG, "Response Error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                pDialog.dismiss();
                Log.d(TAG, "Request Failed: " + t.getMessage());
            }
        });
    }

    public class PaymentResponse {
        private boolean status;
        private String message;
        private PaymentResult result;

        public boolean isStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public PaymentResult getResult() {
            return result;
        }
    }



    /**
     * Routes results three ways: the gateway web page under PAYMENT_RESPONSE, UPI app results when
     * methodchoose is 1, and everything else as an image picker result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PAYMENT_RESPONSE && resultCode == RESULT_OK && data != null) {

            // The web page reports its outcome as the boolean extra payment_status. Only a true
            // value makes the gateway get asked for the real order status.
            boolean paymentStatus = data.getBooleanExtra("payment_status", false);
            if (paymentStatus) {
                checkPaymentStatus();
            } else {
                Toast.makeText(this, "Payment Cancelled!", Toast.LENGTH_SHORT).show();
            }

        }else if (methodchoose == 1) {
            if (requestCode == UPI_PAYMENT) {
                // A result code of 11 is handled the same way as RESULT_OK.
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        // The UPI app returns its outcome as a response string extra, which is
                        // wrapped in a list and passed on for parsing.
                        String trxt = data.getStringExtra("response");
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(trxt);
                        upiPaymentDataOperation(dataList);
                    } else {
                        Toast.makeText(this, "bye", Toast.LENGTH_SHORT).show();
                        // Without data the parser gets the word nothing. That word has no equals
                        // sign, so the parser ends by reporting a cancelled payment.
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        upiPaymentDataOperation(dataList);
                    }
                } else {
                    Toast.makeText(this, "hi", Toast.LENGTH_SHORT).show();
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
            }
        }
        else {
            // Any other request is treated as the picker. On success the image path is resolved,
            // decoded and shown in the dialog's image view, and count becomes 1 so the slip can be
            // submitted.
            if (resultCode == RESULT_OK) {
                //Image Uri will not be null for RESULT_OK

                Uri uri = data.getData();
                file = new File(FileUriUtils.INSTANCE.getRealPath(this, uri));
                String imgfile = file.getPath();
                Bitmap bitmap = BitmapFactory.decodeFile(new File(imgfile).getAbsolutePath());
                imgquestion1.setImageBitmap(bitmap);
                count = 1;
            } else if (resultCode == ImagePicker.RESULT_ERROR) {
                // ImagePicker reports its own failures under RESULT_ERROR, with the message
                // carried in the intent.
                Toast.makeText(this, ImagePicker.Companion.getError(data), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
            }

        }
    }




    /**
     * Asks the gateway for the status of uniqueOrderId. Only the string COMPLETED together with a
     * result counts as paid; the UTR then becomes transactionId and the wallet is credited.
     */
    public void checkPaymentStatus() {

        // No order was created in this activity, so there is nothing to check and the payment is
        // reported as failed.
        if(uniqueOrderId.isEmpty()){
            onTransactionFailed();
            return;
        }

        // On the paid path the dialog stays open here. It is closed later by apiaddmoneyviaupi,
        // which onTransactionSuccess calls.
        pDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstent.PAYMENT_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Creating the API service
        PaymentApiService apiService = retrofit.create(PaymentApiService.class);

        // Prepare the API call to check the order status

        Call<PaymentStatusResponse> call = apiService.checkOrderStatus(AppConstent.imb_payment_gateway_key,
                uniqueOrderId);


        // check-order-status is sent as form fields, unlike the multipart parts used by
        // createOrder.
        call.enqueue(new Callback<PaymentStatusResponse>() {
            @Override
            public void onResponse(Call<PaymentStatusResponse> call, Response<PaymentStatusResponse> response) {


                if (response.isSuccessful() && response.body() != null) {

                    PaymentStatusResponse responseBody = response.body();
                    Log.d(TAG, "Transaction Status: " + responseBody.getStatus());

                    // The comparison with COMPLETED is exact and case-sensitive; any other status,
                    // or a missing result, counts as failed.
                    if (responseBody.getStatus().equals("COMPLETED") && responseBody.getResult() != null) {
                        transactionId = responseBody.getResult().getUtr();
                        onTransactionSuccess();
                    } else {
                        pDialog.dismiss();
                        onTransactionFailed();
                    }
                } else {
                    // A non-success HTTP response is only logged, whereas onFailure also shows the
                    // failure toast to the user.
                    pDialog.dismiss();
                    Log.d(TAG, "Failed to fetch payment status");
                }
            }


            @Override
            public void onFailure(Call<PaymentStatusResponse> call, Throwable t) {
                pDialog.dismiss();
                onTransactionFailed();
                Log.d(TAG, "Request Failed: " + t.getMessage());
            }
        });
    }

    /**
     * Retrofit interface for the payment gateway. Both paths are relative to PAYMENT_BASE_URL, and
     * both carry the key from AppConstent as user_token.
     */
    public interface PaymentApiService {
        // Create Order Endpoint
        @Multipart
        @POST("create-order")
        Call<PaymentResponse> createOrder(
                @Part("customer_mobile") RequestBody customerMobile,
                @Part("user_token") RequestBody userToken,
                @Part("amount") RequestBody amount,
                @Part("order_id") RequestBody orderId,
                @Part("redirect_url") RequestBody redirectUrl,
                @Part("remark1") RequestBody remark1,
                @Part("remark2") RequestBody remark2
        );

        // Check Order Status Endpoint
        @FormUrlEncoded
        @POST("check-order-status")
        Call<PaymentStatusResponse> checkOrderStatus(
                @Field("user_token") String userToken,
                @Field("order_id") String orderId
        );
    }



    /**
     * Gson model for the result object of create-order. payment_url and orderId bind to JSON keys
     * spelled exactly like the field names.
     */
    class  PaymentResult {

        private  String payment_url;
        private String orderId;

       public String getOrderId(){
            return orderId;
        }

        public String getPaymentUrl(){
            return payment_url;
        }

    }
    /**
     * Answer from check-order-status. Here status is a string such as COMPLETED, unlike the
     * boolean status of PaymentResponse.
     */
    public class PaymentStatusResponse {

        @SerializedName("status")
        private String status;

        @SerializedName("message")
        private String message;

        @SerializedName("result")
        private Result result;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Result getResult() {
            return result;
        }

        // Inner class for the result data
        public class Result {
            @SerializedName("orderId")
            private String orderId;

            @SerializedName("status")
            private String status;

            @SerializedName("amount")
            private int amount;

            @SerializedName("date")
            private String date;

            /**
             * The UTR is the only field this activity reads; it becomes transactionId when the
             * order is completed.
             */
            @SerializedName("utr")
            private String utr;

            @SerializedName("customer_mobile")
            private String customerMobile;

            @SerializedName("remark1")
            private String remark1;

            @SerializedName("remark2")
            private String remark2;

            @SerializedName("resultInfo")
            private String resultInfo;

            @SerializedName("txnStatus")
            private String txnStatus;

            // Getters
            public String getTxnStatus() {
                return txnStatus;
            }

            public String getResultInfo() {
                return resultInfo;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getStatus() {
                return status;
            }

            public int getAmount() {
                return amount;
            }

            public String getDate() {
                return date;
            }

            public String getUtr() {
                return utr;
            }

            public String getCustomerMobile() {
                return customerMobile;
            }

            public String getRemark1() {
                return remark1;
            }

            public String getRemark2() {
                return remark2;
            }
        }
    }

    /**
     * Starts a payment in the UPI app chosen through paymentoption, paying upi_payment_id the
     * entered amount. The outcome comes back through onTransactionCompleted or
     * onTransactionCancelled.
     */
    private void pay() {
        Random r = new Random();

        String s = r.nextInt(1800001) + "20000";

        // MILLISECOND lies in 0..999, so time is at most 999 * 216000 = 215784000 and fits in an
        // int. At 5 ms it is 1080000, which gives an id like TID1080000 followed by the eleven
        // digits of generateID.
        int time = Calendar.getInstance().get(Calendar.MILLISECOND) * (60 * 60) * 60;
        transactionId = "TID" + time + generateID();
        PaymentApp paymentApp = null;

        // Codes 1, 2, 3 and 5 pick an app. For any other code, paymentApp keeps its null value
        // when it is handed to the builder.
        if (paymentoption.equals("1")) {
            paymentApp = PaymentApp.GOOGLE_PAY;

        } else if (paymentoption.equals("2")) {
            paymentApp = PaymentApp.PHONE_PE;

        }else if (paymentoption.equals("3")) {
            paymentApp = PaymentApp.PAYTM;

        } else if (paymentoption.equals("5")) {
            paymentApp = PaymentApp.AMAZON_PAY;
        }



        // The same transactionId serves as both the transaction id and the reference id. The
        // amount gets .00 appended, so an entry of 150 is sent as 150.00.
        EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(AddPointActivity.this)
                .with(paymentApp)
                .setPayeeVpa(upi_payment_id)
                .setPayeeName(getResources().getString(R.string.app_name))
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionId)
                .setDescription(getResources().getString(R.string.app_name))
                .setAmount(edtpoint.getText().toString() + ".00");

        try {
            // The payment starts only when some activity resolves the ACTION_VIEW chooser built
            // here; otherwise the user is told to install a UPI app.
            Uri uri = new Uri.Builder()
                    .build();
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setData(uri);

            Intent chooser = Intent.createChooser(intent2, "Pay with");
            if (null != chooser.resolveActivity(getPackageManager())) {
                easyUpiPayment = builder.build();
                // The listener is attached before startPayment so that the status callbacks reach
                // this activity.
                easyUpiPayment.setPaymentStatusListener(this);

                easyUpiPayment.startPayment();
            } else
                Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            // Any exception from building or starting the payment is printed and shown as a toast
            // with its message.
            exception.printStackTrace();
            Toast.makeText(AddPointActivity.this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens Razorpay Checkout with razorpayKey and the given amount string. The library reports
     * back through onPaymentSuccess or onPaymentError.
     */
    public void startPayment(String amount) {
        final Checkout co = new Checkout();
        co.setKeyID(razorpayKey);
        co.setImage(R.drawable.logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", getResources().getString(R.string.app_name));
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.jpg");
            options.put("theme.color", "#020C25");
            options.put("currency", "INR");
            options.put("amount", amount);

            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            // Checkout lets the user retry a failed payment up to 4 times.
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);

            co.open(AddPointActivity.this, options);

        } catch (Exception e) {
            // Errors from building the options or opening Checkout are only logged.
            Log.e("TAG", "Error in starting Razorpay Checkout", e);
        }
    }


    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {

        // Maps the UPI library's final status to the shared success, failure and pending handlers;
        // other status values do nothing.
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }
    }

    @Override
    public void onTransactionCancelled() {
        toast("Cancelled by user");
    }

    /**
     * Credits the wallet with the amount still in edtpoint. The text sent is the amount, a fixed
     * label and transactionId, so an amount of 500 and id T1 give Rs.500 followed by the label and
     * T1.
     */
    private void onTransactionSuccess() {
        String amount = edtpoint.getText().toString().trim();
        String msg = "Rs." + amount + " via Gpay, " + transactionId;
        // The same text is sent as both txn_id and txn_ref. The success toast shows before the
        // wallet call answers.
        apiaddmoneyviaupi(msg, amount);
        toast("Success");
    }

    private void onTransactionSubmitted() {
        toast("Pending | Submitted");
    }

    private void onTransactionFailed() {

        toast("Failed");
    }


    /**
     * Reads admin/adminData from Firestore. When it maps to AdminData, it preloads Razorpay
     * Checkout, shows the barcode image with Glide, sets the barcode message and stores
     * razorpayKey for startPayment.
     */
    private void loadAdminData() {
        firebaseFirestore.collection("admin").document("adminData")
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    if (documentSnapshot != null && documentSnapshot.exists()) {
                        // Convert the Firestore document to an instance of AdminData class
                        AdminData data = documentSnapshot.toObject(AdminData.class);
                        if (data != null) {

                            Checkout.preload(getApplicationContext());

                            Glide.with(this)
                                    .load(data.getBarcodeImage())
                                    .into(barcodeImage);

                            barcodeMsg.setText(data.getBarcodeMsg());
                            razorpayKey = data.getRazorpayKey();
                        }
                    }
                }).addOnFailureListener(e -> {
                    // Any read failure shows only a generic toast, and razorpayKey keeps its
                    // previous value.
                    toast("something went wrong");
                });
    }

    /**
     * Builds an 11-digit number whose first digit is 1 to 9. The result therefore always has
     * exactly 11 digits and is at most 99999999999, well within a long.
     */
    public long generateID() {
        Random rnd = new Random();
        char[] digits = new char[11];
        digits[0] = (char) (rnd.nextInt(9) + '1');
        for (int i = 1; i < digits.length; i++) {
            digits[i] = (char) (rnd.nextInt(10) + '0');
        }
        return Long.parseLong(new String(digits));
    }

    private void toast(String message) {
        Toast.makeText(AddPointActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the focused view's window token; the submit handler calls it before validating.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Parses a UPI response made of key=value pairs joined by &. For example,
     * txnId=a&Status=SUCCESS&txnRef=R1 gives status success and txnref r1, and ends in one of
     * three toasts; without a connection only the network message is shown.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(this)) {
            String str = data.get(0);
            String paymentCancel = "";
            // A null response is replaced so that split never sees null. The replacement has no
            // equals sign, so it ends as a cancelled payment.
            if (str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            String response[] = str.split("&");
            // This exact string is the known cancel answer and is matched whole before any pair is
            // parsed.
            if (str.equals("txnId=&responseCode=ZD&Status=FAILURE&txnRef=")) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < response.length; i++) {
                    // split drops trailing empty strings, so a pair like txnRef= gives one element
                    // and is treated as a cancel marker below.
                    String[] equalStr = response[i].split("=");
                    String response1[] = response[0].split("=");
                    if (equalStr.length >= 2) {

                          String respCode = String.valueOf(response1[1]);

                        // Keys match case-insensitively. The status value is lowercased so that
                        // only success needs to be checked below.
                        if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                            status = equalStr[1].toLowerCase();
                        }
                        if (equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            txnref = equalStr[1].toLowerCase();
                        } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            approvalRefNo = equalStr[1];
                        }
                    } else {
                        // Any pair without a value, such as the word nothing, marks the payment as
                        // cancelled.
                        paymentCancel = "Payment cancelled by user.";
                    }
                }
            }

            // A success status wins over a cancel marker. If neither applies, the payment counts
            // as failed.
            if (status.equals("success")) {
                //Code to handle successful transaction here.
                Toast.makeText(this, "Transaction successful.", Toast.LENGTH_SHORT).show();

            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when an active network exists and reports connected,
     * connected-or-connecting and available. A missing ConnectivityManager or no active network
     * gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }


    //call add money to wallet api
    private void apiaddmoneyviaupi(String txnre, String amount) {

        // Posts the amount and transaction text to the wallet API. Every branch of both callbacks
        // dismisses pDialog, which also closes the dialog left open by checkPaymentStatus.
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("amount", amount);
        internalObject.addProperty("txn_id", txnre);
        internalObject.addProperty("txn_ref", txnre);
        Call<JsonObject> call1 = appApi.apiaddmoneyviaupi(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is turned back into JSON text and parsed with org.json so
                        // that getString can read status. A missing key throws JSONException,
                        // which is caught below.
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // Both status outcomes only close the dialog; no message is shown to the
                        // user.
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();
                        } else {
                            pDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }

    //fetch admin bank details api
    private void apiadminbankdetails() {
        // Loads the admin bank details. Each entry of bank_details overwrites the fields, so with
        // two entries the second one's holder name, account, IFSC and upi_payment_id are kept.
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        Call<JsonObject> call1 = appApi.apiadminbankdetails(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // A status other than the string true shows the server's msg in a
                        // snackbar.
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();

                            JSONArray jsonArray = jsob.getJSONArray("bank_details");

                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                ac_holder_name = jobj.getString("ac_holder_name");
                                account_number = jobj.getString("account_number");
                                ifsc_code = jobj.getString("ifsc_code");
                                upi_payment_id = jobj.getString("upi_payment_id");

                            }
                        } else {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }

    //fetch last fund request detail api
    private void apilastfundrequestdetail() {
        // Loads the user's latest fund request together with the allowed point range.
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        Call<JsonObject> call1 = appApi.apilastfundrequestdetail(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        String status = jsob.getString("status");
                        // The limits are parsed before the status check, so they are set even when
                        // status is false. A missing key throws JSONException and skips the rest
                        // of the handler.
                        min_amt = Integer.parseInt(jsob.getString("min_amt"));
                        max_amt = Integer.parseInt(jsob.getString("max_amt"));

                        String amount = "Minimum amount \u20B9" + min_amt + " and Maximum amount \u20B9" + max_amt;
                        tvtitleamount.setText(amount);
                        if (status.equals("true")) {
                            pDialog.dismiss();
                            JSONArray jsonArray = jsob.getJSONArray("last_req_detail");
                            // The details and the upload button appear whenever the status is
                            // true, whatever the status of the request itself.
                            rldetails.setVisibility(View.VISIBLE);
                            btnupload.setVisibility(View.VISIBLE);


                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                fund_request_id = jobj.getString("fund_request_id");
                                request_amount = jobj.getString("request_amount");
                                request_number = jobj.getString("request_number");
                                request_status = jobj.getString("request_status");
                                insert_date = jobj.getString("insert_date");

                                tvrequestnumber.setText(request_number);
                                tvrequestamount.setText(request_amount + " Points");
                                tvrequestday.setText(insert_date);
                                // Only a pending request (0) reveals the deposit row, the range
                                // text and the submit button. The code 1 is shown as Rejected and
                                // any other value as Approved; with several entries the last one
                                // wins.
                                if (request_status.equals("0")) {
                                    tvrequeststatus.setText("Pending");
                                    rl.setVisibility(View.VISIBLE);
                                    tvtitleamount.setVisibility(View.VISIBLE);
                                    btnsubmit.setVisibility(View.VISIBLE);
                                } else if (request_status.equals("1")) {
                                    tvrequeststatus.setText("Rejected");
                                } else {
                                    tvrequeststatus.setText("Approved");
                                }
                            }
                        } else {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }

    /**
     * Opens a fixed payment link in an external browser, in a new task.
     */
    private void openUrl() {
        String url = "https://payments.example/l/payment-link";
        Intent i1 = new Intent(Intent.ACTION_VIEW);
        //Open link in browser
        i1.setData(Uri.parse(url));
        i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i1);
    }

    /**
     * Creates a fund request for the given amount. On success it reloads the last request so the
     * new one appears, then clears the input.
     */
    private void apifundrequestadd(String requestamount) {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.app_key);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("request_amount", requestamount);
        Call<JsonObject> call1 = appApi.apifundrequestadd(internalObject);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();
                            apilastfundrequestdetail();
                            edtpoint.getText().clear();
                        } else {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }


    /**
     * Opens a chat with the number stored under whatappnumber, prefixed with country code 91, so
     * 12345 becomes 9112345 in the link. Nothing happens when no number is stored.
     */
    public void whatappcall() {

        SharedPreferences prefs = this.getSharedPreferences(
                "TimeBzarSharePrfs", Context.MODE_PRIVATE);
        String whatappnumber = prefs.getString("whatappnumber", null);
        String contact;
        if (whatappnumber != null) {
            contact = "91" + whatappnumber; // use country code with your phone number

            String url = "https://api.whatsapp.com/send?phone=" + contact;
            try {
                PackageManager pm = getPackageManager();
                // getPackageInfo throws NameNotFoundException when the app is absent; that
                // exception is how the missing app is detected.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Uploads file as the payment_slip part together with fund_request_id, so an image must have
     * been picked first. The ProgressRequestBody reports to this activity, letting uploadStart,
     * onProgressUpdate and onFinish drive progressDoalog while pDialog covers the request.
     */
    public void apipaymentslipupload() {
        pDialog.show();

        ProgressRequestBody fileBody = new ProgressRequestBody(file, this);

        MultipartBody.Part body = MultipartBody.Part.createFormData("payment_slip", file.getName(), fileBody);
        RequestBody appkey = RequestBody.create(MediaType.parse("text/plain"), AppConstent.app_key);
        RequestBody fundrequestid = RequestBody.create(MediaType.parse("text/plain"), fund_request_id);
        Call<JsonObject> call1 = appApi.editfundpayment(body, appkey, fundrequestid);
        call1.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        // The server's msg is shown whether status is true or not; only the dialog
                        // handling is the same in both cases.
                        if (jsob.getString("status").equals("true")) {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                            snackbar.show();
                        } else {
                            pDialog.dismiss();
                            Snackbar snackbar = Snackbar
                                    .make(timebzarbacklayot, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.internalserver, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    Snackbar snackbar = Snackbar
                            .make(timebzarbacklayot, R.string.error404, Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                Snackbar snackbar = Snackbar
                        .make(timebzarbacklayot, R.string.serverError, Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(getResources().getColor(R.color.black_dark));
                snackbar.show();
            }
        });
    }

    /**
     * Shows a plain notice that the payment is being verified, which closes when the user taps Ok.
     */
    private void showPaymentDialog() {
        new AlertDialog.Builder(this)
                .setMessage("We are verifying your payment.\n It may take up to 30 minutes")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Receives upload percentages from ProgressRequestBody and moves the bar to match.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        progressDoalog.setProgress(percentage);
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
        // Forces the bar to 100 before closing it, so the dialog ends full even if the last
        // reported percentage was lower.
        progressDoalog.setProgress(100);
        progressDoalog.dismiss();
    }

    @Override
    public void uploadStart() {
        // Sets up progressDoalog as a horizontal bar starting from 0 each time an upload begins,
        // then shows it with a toast.
        progressDoalog.setMessage("Uploading....");
        progressDoalog.setProgress(0);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDoalog.show();

        Toast.makeText(AddPointActivity.this, "Upload started", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentSuccess(String s) {
        Log.d("TAG", "onPaymentSuccess: " + s);

        // Razorpay passes the payment id, which becomes transactionId before the wallet is
        // credited.
        transactionId = s;
        onTransactionSuccess();
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The error code and description are logged; the user sees only the generic failure toast.
        Log.e("Payment Failed", "onPaymentError: Erros is : " + s);
        onTransactionFailed();
    }

    /**
     * Returns true when the package is installed. Otherwise it shows a toast naming the app by the
     * given label and returns false.
     */
    public boolean isAppInstalled(String packageName, String name) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, name + " is " + "not installed on your device", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    // check whether the selected UPI app is installed

    private boolean checkAppInstalledOrNot() {
        // Checks the app for the current paymentoption. Codes without an app, such as 0 or 8,
        // return false without a toast.
        boolean isInstalled = false;
        if (paymentoption.equals("1")) {
            isInstalled = isAppInstalled(PaymentApp.GOOGLE_PAY.getPackageName(), "Gpay");
        } else if (paymentoption.equals("2")) {
            isInstalled = isAppInstalled(PaymentApp.PHONE_PE.getPackageName(), "Phone pe");
        }else if (paymentoption.equals("3")) {
            isInstalled = isAppInstalled(PaymentApp.PAYTM.getPackageName(), "Paytm");
        } else if (paymentoption.equals("5")) {
            isInstalled = isAppInstalled(PaymentApp.AMAZON_PAY.getPackageName(), "Amazon");
        }

        return isInstalled;
    }


}
