/*
 * Describes one game entry with its id, names, open and close times, an open_time_sort value, a
 * message with status and the two results, all filled by Gson from the JSON keys in the
 * annotations. It carries the same keys as the home game entry except for the chart address, plus
 * open_time_sort. Fields are private, so callers go through the getters and setters.
 */
package com.galrevex.android.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no constructor declared, Java supplies a public no-argument one; Gson uses it, so every
 * field starts null and only keys present in the JSON are set.
 */
public class result {

    @SerializedName("game_id")
    @Expose
    private String game_id;

    @SerializedName("game_name")
    @Expose
    private String game_name;

    @SerializedName("game_name_hindi")
    @Expose
    private String game_name_hindi;

    @SerializedName("open_time")
    @Expose
    private String open_time;

    /**
     * open_time_sort is a separate String from open_time; ordering by it as text follows the
     * server's value only if it is fixed-width, as Java compares Strings character by character.
     */
    @SerializedName("open_time_sort")
    @Expose
    private String open_time_sort;

    @SerializedName("close_time")
    @Expose
    private String close_time;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("msg_status")
    @Expose
    private String msg_status;

    @SerializedName("open_result")
    @Expose
    private String open_result;

    @SerializedName("close_result")
    @Expose
    private String close_result;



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

    public String getOpen_time_sort() {
        return open_time_sort;
    }

    public void setOpen_time_sort(String open_time_sort) {
        this.open_time_sort = open_time_sort;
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
}
