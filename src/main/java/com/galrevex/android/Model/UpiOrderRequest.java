/*
 * Builds the body of an order request: the constructor fixes all eleven values, and Gson writes
 * each private field under the key in its @SerializedName. No getters or setters exist, so after
 * construction the values are only read by Gson's reflection when the object is serialized.
 */
package com.galrevex.android.Model;

import com.google.gson.annotations.SerializedName;

public class UpiOrderRequest {

    @SerializedName("key")
    private String key;

    @SerializedName("client_txn_id")
    private String clientTxnId;

    @SerializedName("amount")
    private String amount;

    @SerializedName("p_info")
    private String pInfo;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("customer_email")
    private String customerEmail;

    @SerializedName("customer_mobile")
    private String customerMobile;

    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("udf1")
    private String udf1;

    @SerializedName("udf2")
    private String udf2;

    @SerializedName("udf3")
    private String udf3;

    /**
     * Arguments fill fields in declaration order; with a default Gson instance, any argument
     * passed as null is left out of the written JSON rather than sent as null.
     */
    public UpiOrderRequest(String key, String clientTxnId, String amount, String pInfo,
                           String customerName, String customerEmail, String customerMobile,
                           String redirectUrl, String udf1, String udf2, String udf3) {
        this.key = key;
        this.clientTxnId = clientTxnId;
        this.amount = amount;
        this.pInfo = pInfo;
        this.customerName = customerName;
        this.customerEmail = customerEmail;
        this.customerMobile = customerMobile;
        this.redirectUrl = redirectUrl;
        this.udf1 = udf1;
        this.udf2 = udf2;
        this.udf3 = udf3;
    }
}
