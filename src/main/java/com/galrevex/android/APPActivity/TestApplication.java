/*
 * Keeps a static reference to the running Application for getInstance, reads the saved language
 * through LocaleHelper on start, and stores connectivity listeners in a static field of
 * BroadcastListener.
 */
package com.galrevex.android.APPActivity;

import android.app.Application;
import android.content.Context;

import com.galrevex.android.Utility.LocaleHelper;

public class TestApplication extends Application {


    private static TestApplication mInstance;
    String lang = "";
    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        lang = LocaleHelper.getLanguage(getApplicationContext());

    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized TestApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(BroadcastListener.ConnectivityReceiverListener listener) {
        BroadcastListener.connectivityReceiverListener = listener;
    }



    @Override
    protected void attachBaseContext(Context base) {
        // The base context is passed through LocaleHelper.onAttach with "en" before onCreate runs.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

}
