/*
 * Describes one game entry from a JSON list, with its id, names, open and close times, a message
 * with its status, the two results and a chart address. Gson fills each field from the key in its
 * annotation, and the accessors hand the values on unchanged; nothing here parses the times or
 * checks the status.
 */
package com.galrevex.android.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeModel {

    @SerializedName("game_id")
    @Expose
    String game_id;
    @SerializedName("game_name")
    @Expose
    String game_name;
    @SerializedName("game_name_hindi")
    @Expose
    String game_name_hindi;
    /**
     * open_time and close_time stay as raw text; any comparison against the current time has to
     * parse them first, since String order only matches time order for a fixed, zero-padded
     * format.
     */
    @SerializedName("open_time")
    @Expose
    String open_time;
    @SerializedName("close_time")
    @Expose
    String close_time;
    @SerializedName("msg")
    @Expose
    String msg;
    /**
     * msg_status is kept as a String, so a JSON number such as 1 arrives as the text "1" and must
     * be compared as text.
     */
    @SerializedName("msg_status")
    @Expose
    String msg_status;
    @SerializedName("open_result")
    @Expose
    String open_result;
    @SerializedName("close_result")
    @Expose
    String close_result;
    /**
     * web_chart_url is stored exactly as sent; this class neither checks nor opens the address.
     */
    @SerializedName("web_chart_url")
    @Expose
    String web_chart_url;


    /**
     * Takes all ten values in declaration order; with ten String parameters in a row, swapping two
     * arguments still compiles, so callers must match the order exactly.
     */
    public HomeModel(String game_id, String game_name, String game_name_hindi, String open_time, String close_time, String msg, String msg_status, String open_result, String close_result, String web_chart_url) {
        this.game_id = game_id;
        this.game_name = game_name;
        this.game_name_hindi = game_name_hindi;
        this.open_time = open_time;
        this.close_time = close_time;
        this.msg = msg;
        this.msg_status = msg_status;
        this.open_result = open_result;
        this.close_result = close_result;
        this.web_chart_url = web_chart_url;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_name_hindi() {
        return game_name_hindi;
    }

    public void setGame_name_hindi(String game_name_hindi) {
        this.game_name_hindi = game_name_hindi;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(String msg_status) {
        this.msg_status = msg_status;
    }

    public String getOpen_result() {
        return open_result;
    }

    public void setOpen_result(String open_result) {
        this.open_result = open_result;
    }

    public String getClose_result() {
        return close_result;
    }

    public void setClose_result(String close_result) {
        this.close_result = close_result;
    }

    public String getWeb_chart_url() {
        return web_chart_url;
    }

    public void setWeb_chart_url(String web_chart_url) {
        this.web_chart_url = web_chart_url;
    }
}
