package com.galrevex.android.Utility;

/**
 * The app's constants and the two addresses it talks to. The addresses are settings: the start
 * and the tests point them at the replacements on this machine.
 */
public class AppConstent {

    public static String app_key = "galrevex-app";

    /**
     * ApiClient reads this only when it first builds the client, so any change must come before
     * that.
     */
    public static String BASE_URL = "http://localhost:8080/api/";

    public static String PAYMENT_BASE_URL = "https://pay.imb.org.in/api/";

    public static String PAYMENT_SUCCESS_URL = "https://pay.imb.org.in/payment-success";

    public static String imb_payment_gateway_key = "galrevex-gateway";
}
