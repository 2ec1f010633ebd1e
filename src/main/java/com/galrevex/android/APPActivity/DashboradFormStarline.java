package com.galrevex.android.APPActivity;

import com.google.gson.JsonObject;
import com.galrevex.android.R;

import retrofit2.Call;

/**
 * The bid form of a starline game (bid types 1, 3, 4, 5; same extras as DashboradForm). Starline
 * bids have no session (sent as "") and go to the starline submit call.
 */
public class DashboradFormStarline extends DashboradForm {

    @Override
    protected int layoutId() {
        return R.layout.activity_dashborad_formstar;
    }

    @Override
    protected boolean hasSession() {
        // Keeps the session choice hidden and sends session "" for every type, the panas included.
        return false;
    }

    @Override
    protected Call<JsonObject> submitCall(JsonObject body) {
        return appApi.apisubmitstarlinebid(body);
    }
}
