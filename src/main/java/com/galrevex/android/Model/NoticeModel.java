package com.galrevex.android.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notice as the server sends it: title, message, the notice's own date and the date it was
 * inserted, all kept as received text.
 */
public class NoticeModel {

    /**
     * Gson fills these fields by the SerializedName keys. The constructor is for building a notice
     * in code.
     */
    @SerializedName("notice_title")
    @Expose
    String notice_title;
    @SerializedName("notice_msg")
    @Expose
    String notice_msg;
    @SerializedName("notice_date")
    @Expose
    String notice_date;
    @SerializedName("insert_date")
    @Expose
    String insert_date;

    public NoticeModel(String notice_title, String notice_msg, String notice_date, String insert_date) {
        this.notice_title = notice_title;
        this.notice_msg = notice_msg;
        this.notice_date = notice_date;
        this.insert_date = insert_date;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getNotice_msg() {
        return notice_msg;
    }

    public String getNotice_date() {
        return notice_date;
    }

    public String getInsert_date() {
        return insert_date;
    }
}
