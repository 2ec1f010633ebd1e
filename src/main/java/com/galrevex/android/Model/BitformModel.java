/*
 * Carries one bid-form entry keyed by bit_id, with a date, session, open and close digits and
 * points, mapped by Gson through the @SerializedName keys. All values are Strings, and the close
 * digits sit under the key digitsclose, not closedigits as in the bid history record.
 */
package com.galrevex.android.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BitformModel {

    @SerializedName("bit_id")
    @Expose
    String bit_id;
    @SerializedName("date")
    @Expose
    String date;
    @SerializedName("session")
    @Expose
    String session;
    @SerializedName("digits")
    @Expose
    String digits;
    @SerializedName("digitsclose")
    @Expose
    String digitsclose;
    @SerializedName("points")
    @Expose
    String points;

    /**
     * Stores the six arguments in declaration order with no validation; the fields are
     * package-private, so classes in this package can also read them directly without the getters.
     */
    public BitformModel(String bit_id, String date, String session, String digits, String digitsclose, String points) {
        this.bit_id = bit_id;
        this.date = date;
        this.session = session;
        this.digits = digits;
        this.digitsclose = digitsclose;
        this.points = points;
    }

    public String getBit_id() {
        return bit_id;
    }

    public void setBit_id(String bit_id) {
        this.bit_id = bit_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getDigits() {
        return digits;
    }

    public void setDigits(String digits) {
        this.digits = digits;
    }

    public String getDigitsclose() {
        return digitsclose;
    }

    public void setDigitsclose(String digitsclose) {
        this.digitsclose = digitsclose;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
