/*
 * Holds one notification as Gson reads it: the msg text and its insert_date, both kept as Strings
 * exactly as sent, with a constructor for building one by hand and plain getters and setters.
 */
package com.galrevex.android.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {

    @SerializedName("msg")
    @Expose
    String msg;
    @SerializedName("insert_date")
    @Expose
    String insert_date;

    public NotificationModel(String msg, String insert_date) {
        this.msg = msg;
        this.insert_date = insert_date;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }
}
