/*
 * Represents one money transaction from a JSON list, linking a transaction id and request number
 * to an amount, a type, a status, two notes and an insert date. Gson maps each key named in
 * @SerializedName onto the package-private field, and the getters and setters pass values through
 * without any conversion.
 */
package com.galrevex.android.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionModel {

    @SerializedName("transaction_id")
    @Expose
    String transaction_id;
    /**
     * amount is text rather than a number, so "100" and "100.00" are distinct values; a caller
     * that sums or compares amounts must parse them first.
     */
    @SerializedName("amount")
    @Expose
    String amount;
    /**
     * transaction_type and amount_status carry whatever text the server sends; this class maps
     * them to no fixed set of values, so an unknown value passes through unchanged.
     */
    @SerializedName("transaction_type")
    @Expose
    String transaction_type;
    @SerializedName("transaction_note")
    @Expose
    String transaction_note;
    @SerializedName("transfer_note")
    @Expose
    String transfer_note;
    @SerializedName("amount_status")
    @Expose
    String amount_status;
    @SerializedName("insert_date")
    @Expose
    String insert_date;
    @SerializedName("tx_request_number")
    @Expose
    String tx_request_number;

    /**
     * Stores eight arguments in declaration order with no checks; a null argument simply leaves
     * that field null for the getters to return.
     */
    public TransactionModel(String transaction_id, String amount, String transaction_type, String transaction_note, String transfer_note, String amount_status, String insert_date, String tx_request_number) {
        this.transaction_id = transaction_id;
        this.amount = amount;
        this.transaction_type = transaction_type;
        this.transaction_note = transaction_note;
        this.transfer_note = transfer_note;
        this.amount_status = amount_status;
        this.insert_date = insert_date;
        this.tx_request_number = tx_request_number;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getTransaction_note() {
        return transaction_note;
    }

    public void setTransaction_note(String transaction_note) {
        this.transaction_note = transaction_note;
    }

    public String getTransfer_note() {
        return transfer_note;
    }

    public void setTransfer_note(String transfer_note) {
        this.transfer_note = transfer_note;
    }

    public String getAmount_status() {
        return amount_status;
    }

    public void setAmount_status(String amount_status) {
        this.amount_status = amount_status;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public String getTx_request_number() {
        return tx_request_number;
    }

    public void setTx_request_number(String tx_request_number) {
        this.tx_request_number = tx_request_number;
    }
}
