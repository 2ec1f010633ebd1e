package com.galrevex.android.APPActivity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.galrevex.android.Utility.LocaleHelper;

/** The activity the app's screens extend: each one runs in the app's language. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }
}
