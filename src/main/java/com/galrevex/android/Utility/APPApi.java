/*
 * Declares the backend endpoints as Retrofit methods, and ApiClient turns the interface into a
 * working client. Each method is a POST to a relative path that resolves against the base URL, so
 * with a base ending in api/ the login call goes to api/login. Every method except editfundpayment
 * sends a Gson JsonObject as the body. Every method returns the reply as an untyped JsonObject, so
 * callers read its fields by key. Calling a method only builds a Call; nothing is sent until the
 * caller executes or enqueues it.
 */
package com.galrevex.android.Utility;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app's REST backend. Every call posts a JSON body that carries app_key, and every reply
 * carries status ("true"/"false") and msg besides its data.
 */
public interface APPApi {

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path; a
     * leading slash would drop that path. A Call runs only once, so a retry must clone it or call
     * the method again.
     */
    @POST("login")
    Call<JsonObject> login(@Body JsonObject body);

    @POST("checkMobile")
    Call<JsonObject> checkMobile(@Body JsonObject body);

    @POST("getOtp")
    Call<JsonObject> getOtp(@Body JsonObject body);

    @POST("resendOtp")
    Call<JsonObject> resendOtp(@Body JsonObject body);

    @POST("signIn")
    Call<JsonObject> signIn(@Body JsonObject body);

    @POST("apigetcontactdetails")
    Call<JsonObject> apigetcontactdetails(@Body JsonObject body);

    @POST("apichangepassword")
    Call<JsonObject> apichangepassword(@Body JsonObject body);

    @POST("apisubmitcontactus")
    Call<JsonObject> apisubmitcontactus(@Body JsonObject body);

    @POST("apigamerates")
    Call<JsonObject> apigamerates(@Body JsonObject body);

    @POST("apistarlinegamerates")
    Call<JsonObject> apistarlinegamerates(@Body JsonObject body);

    @POST("apihowtoplay")
    Call<JsonObject> apihowtoplay(@Body JsonObject body);

    @POST("apigetnotice")
    Call<JsonObject> apigetnotice(@Body JsonObject body);

    @POST("apigetnotification")
    Call<JsonObject> apigetnotification(@Body JsonObject body);

    @POST("apiadduserbankdetails")
    Call<JsonObject> apiadduserbankdetails(@Body JsonObject body);

    @POST("apigetuserpaymentdetails")
    Call<JsonObject> apigetuserpaymentdetails(@Body JsonObject body);

    @POST("apigetsliderimages")
    Call<JsonObject> apigetsliderimages(@Body JsonObject body);

    @POST("apigetdashboarddata")
    Call<JsonObject> apigetdashboarddata(@Body JsonObject body);

    @POST("apiaddmoneyviaupi")
    Call<JsonObject> apiaddmoneyviaupi(@Body JsonObject body);

    @POST("apiadminbankdetails")
    Call<JsonObject> apiadminbankdetails(@Body JsonObject body);

    @POST("apilastfundrequestdetail")
    Call<JsonObject> apilastfundrequestdetail(@Body JsonObject body);

    @POST("apifundrequestadd")
    Call<JsonObject> apifundrequestadd(@Body JsonObject body);

    /**
     * This is the one multipart endpoint. The slip is an unnamed part, so it must be built with
     * its own form name, for example with MultipartBody.Part.createFormData. app_key and
     * fund_request_id travel as separate text parts named by the annotation, not inside a JSON
     * body.
     */
    @Multipart
    @POST("editfundpayment")
    Call<JsonObject> editfundpayment(@Part MultipartBody.Part payment_slip, @Part("app_key") RequestBody app_key, @Part("fund_request_id") RequestBody fund_request_id);

    @POST("apicheckuserfortransferamt")
    Call<JsonObject> apicheckuserfortransferamt(@Body JsonObject body);

    @POST("apiusertransferwalletbalance")
    Call<JsonObject> apiusertransferwalletbalance(@Body JsonObject body);

    @POST("apiuserwalletbalance")
    Call<JsonObject> apiuserwalletbalance(@Body JsonObject body);

    @POST("apigetcurrentdate")
    Call<JsonObject> apigetcurrentdate(@Body JsonObject body);

    @POST("apiuserpaymentmethodlist")
    Call<JsonObject> apiuserpaymentmethodlist(@Body JsonObject body);

    @POST("apiuserwithdrawtransactionhistory")
    Call<JsonObject> apiuserwithdrawtransactionhistory(@Body JsonObject body);

    @POST("apicheckgamestatus")
    Call<JsonObject> apicheckgamestatus(@Body JsonObject body);

    @POST("apicheckstarlinegamestatus")
    Call<JsonObject> apicheckstarlinegamestatus(@Body JsonObject body);

    @POST("apigetstatement")
    Call<JsonObject> apigetstatement(@Body JsonObject body);

    /** app_key, user_id; reply result[] of starline games (the keys of Model.result). */
    @POST("apistarlinegame")
    Call<JsonObject> apistarlinegame(@Body JsonObject body);

    /** app_key, user_id, game_id, pana (bid type "1".."7"), bids[] of Model.BitformModel. */
    @POST("apisubmitbid")
    Call<JsonObject> apisubmitbid(@Body JsonObject body);

    /** app_key, user_id, game_id, pana (bid type "1", "3", "4", "5"), bids[] of Model.BitformModel. */
    @POST("apisubmitstarlinebid")
    Call<JsonObject> apisubmitstarlinebid(@Body JsonObject body);

    /** app_key, user_id, request_amount, payment_method. */
    @POST("apiuserwithdrawpointrequest")
    Call<JsonObject> apiuserwithdrawpointrequest(@Body JsonObject body);

    /** app_key, user_id, upi_type ("1" Paytm, "2" Google Pay, "3" PhonePe), upi_number. */
    @POST("apiadduserupidetails")
    Call<JsonObject> apiadduserupidetails(@Body JsonObject body);

    /** app_key, user_id; reply bid_data[] of Model.BidHistoryModel. */
    @POST("apibidhistorydata")
    Call<JsonObject> apibidhistorydata(@Body JsonObject body);

    /** app_key, user_id; reply win_data[] of Model.BidHistoryModel, points being the points won. */
    @POST("apiwininghistorydata")
    Call<JsonObject> apiwininghistorydata(@Body JsonObject body);
}
