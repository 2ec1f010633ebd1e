/*
 * Holds one withdrawal request as Gson reads it from JSON, with its amount, request number and
 * status, the chosen payment method, bank account details, three number fields named after payment
 * services, a remark, a receipt and the insert date. Every field is a String filled from the key
 * in its @SerializedName, and the getters and setters pass the values through untouched. This
 * class keeps all fifteen side by side and never checks that the destination fields agree with
 * payment_method.
 */
package com.galrevex.android.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawTransactionModel {

    @SerializedName("request_amount")
    @Expose
    String request_amount;
    @SerializedName("request_number")
    @Expose
    String request_number;
    /**
     * request_status arrives as text, so a numeric JSON status such as 0 is read as "0" and
     * compared as a String.
     */
    @SerializedName("request_status")
    @Expose
    String request_status;
    /**
     * payment_method is free text here; nothing ties its value to the bank or number fields below,
     * so a reader must choose which of them to show.
     */
    @SerializedName("payment_method")
    @Expose
    String payment_method;
    /**
     * Nothing requires the five bank fields to be set; when Gson reads a record whose JSON lacks
     * one of these keys, that field stays null.
     */
    @SerializedName("bank_name")
    @Expose
    String bank_name;
    @SerializedName("branch_address")
    @Expose
    String branch_address;
    @SerializedName("ac_holder_name")
    @Expose
    String ac_holder_name;
    @SerializedName("ac_number")
    @Expose
    String ac_number;
    @SerializedName("ifsc_code")
    @Expose
    String ifsc_code;
    @SerializedName("paytm_number")
    @Expose
    String paytm_number;
    @SerializedName("google_pay_number")
    @Expose
    String google_pay_number;
    @SerializedName("phone_pay_number")
    @Expose
    String phone_pay_number;
    @SerializedName("remark")
    @Expose
    String remark;
    /**
     * payment_receipt is a String as sent by the server, with no check of what it refers to.
     */
    @SerializedName("payment_receipt")
    @Expose
    String payment_receipt;
    /**
     * insert_date is not parsed, so any date arithmetic or sorting must convert it first.
     */
    @SerializedName("insert_date")
    @Expose
    String insert_date;

    /**
     * Takes fifteen Strings in declaration order; as all share one type, a swapped pair such as
     * ac_number and ifsc_code still compiles, so the call order must match exactly.
     */
    public WithdrawTransactionModel(String request_amount, String request_number, String request_status, String payment_method, String bank_name, String branch_address, String ac_holder_name, String ac_number, String ifsc_code, String paytm_number, String google_pay_number, String phone_pay_number, String remark, String payment_receipt, String insert_date) {
        this.request_amount = request_amount;
        this.request_number = request_number;
        this.request_status = request_status;
        this.payment_method = payment_method;
        this.bank_name = bank_name;
        this.branch_address = branch_address;
        this.ac_holder_name = ac_holder_name;
        this.ac_number = ac_number;
        this.ifsc_code = ifsc_code;
        this.paytm_number = paytm_number;
        this.google_pay_number = google_pay_number;
        this.phone_pay_number = phone_pay_number;
        this.remark = remark;
        this.payment_receipt = payment_receipt;
        this.insert_date = insert_date;
    }

    public String getRequest_amount() {
        return request_amount;
    }

    public void setRequest_amount(String request_amount) {
        this.request_amount = request_amount;
    }

    public String getRequest_number() {
        return request_number;
    }

    public void setRequest_number(String request_number) {
        this.request_number = request_number;
    }

    public String getRequest_status() {
        return request_status;
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBranch_address() {
        return branch_address;
    }

    public void setBranch_address(String branch_address) {
        this.branch_address = branch_address;
    }

    public String getAc_holder_name() {
        return ac_holder_name;
    }

    public void setAc_holder_name(String ac_holder_name) {
        this.ac_holder_name = ac_holder_name;
    }

    public String getAc_number() {
        return ac_number;
    }

    public void setAc_number(String ac_number) {
        this.ac_number = ac_number;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public String getPaytm_number() {
        return paytm_number;
    }

    public void setPaytm_number(String paytm_number) {
        this.paytm_number = paytm_number;
    }

    public String getGoogle_pay_number() {
        return google_pay_number;
    }

    public void setGoogle_pay_number(String google_pay_number) {
        this.google_pay_number = google_pay_number;
    }

    public String getPhone_pay_number() {
        return phone_pay_number;
    }

    public void setPhone_pay_number(String phone_pay_number) {
        this.phone_pay_number = phone_pay_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayment_receipt() {
        return payment_receipt;
    }

    public void setPayment_receipt(String payment_receipt) {
        this.payment_receipt = payment_receipt;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }
}
