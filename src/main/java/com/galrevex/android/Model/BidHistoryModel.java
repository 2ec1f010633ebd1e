/*
 * Holds one bid record as Gson reads it from JSON: each field is filled from the key named in its
 * @SerializedName, and the getters and setters pass the values on unchanged. Every value,
 * including points and bid_date, is kept as a String, so callers parse or format it themselves.
 */
package com.galrevex.android.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson can build this class without running the constructor, since there is no no-argument one; a
 * key missing from the JSON then leaves its field null rather than empty.
 */
public class BidHistoryModel {

    @SerializedName("game_name")
    @Expose
    String game_name;
    @SerializedName("pana")
    @Expose
    String pana;
    @SerializedName("session")
    @Expose
    String session;
    @SerializedName("digits")
    @Expose
    String digits;
    @SerializedName("closedigits")
    @Expose
    String closedigits;
    @SerializedName("points")
    @Expose
    String points;
    @SerializedName("bid_tx_id")
    @Expose
    String bid_tx_id;
    @SerializedName("bid_date")
    @Expose
    String bid_date;

    /**
     * Takes the eight values in the same order as the fields are declared and stores them with no
     * checks, so a null or blank argument stays as given.
     */
    public BidHistoryModel(String game_name, String pana, String session, String digits, String closedigits, String points, String bid_tx_id, String bid_date) {
        this.game_name = game_name;
        this.pana = pana;
        this.session = session;
        this.digits = digits;
        this.closedigits = closedigits;
        this.points = points;
        this.bid_tx_id = bid_tx_id;
        this.bid_date = bid_date;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getPana() {
        return pana;
    }

    public void setPana(String pana) {
        this.pana = pana;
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

    public String getClosedigits() {
        return closedigits;
    }

    public void setClosedigits(String closedigits) {
        this.closedigits = closedigits;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getBid_tx_id() {
        return bid_tx_id;
    }

    public void setBid_tx_id(String bid_tx_id) {
        this.bid_tx_id = bid_tx_id;
    }

    public String getBid_date() {
        return bid_date;
    }

    public void setBid_date(String bid_date) {
        this.bid_date = bid_date;
    }
}
