package com.galrevex.android.APPActivity;

import com.google.gson.JsonObject;
import com.galrevex.android.R;

import retrofit2.Call;

/** The user's winning bids (reply win_data[], points being the points won), listed as BithistoryStar lists bids. */
public class Winhistorystar extends BithistoryStar {

    /**
     * Each override swaps in the win-history layout, row layout, endpoint and reply key; the
     * listing itself is BithistoryStar's.
     */
    @Override
    protected int layoutId() {
        return R.layout.activity_winhistorystar;
    }

    @Override
    protected int rowLayoutId() {
        return R.layout.winningresquesthistorylist;
    }

    @Override
    protected Call<JsonObject> historyCall(JsonObject body) {
        return appApi.apiwininghistorydata(body);
    }

    @Override
    protected String dataKey() {
        // Must match the array name in the win-history reply, or no rows are read.
        return "win_data";
    }
}
