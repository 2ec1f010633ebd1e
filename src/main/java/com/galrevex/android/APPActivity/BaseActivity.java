package com.galrevex.android.APPActivity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.galrevex.android.R;
import com.galrevex.android.Utility.LocaleHelper;
import com.google.android.material.snackbar.Snackbar;

/** The activity the app's screens extend: each one runs in the app's language. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // Set before any resource loads, so every screen's strings and layouts follow the language
        // LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    /** A snackbar on the screen's timebzarbacklayot, in the given colour. */
    protected Snackbar snack(String msg, int color) {
        // The screen needs a view with id timebzarbacklayot, and color is a colour resource id.
        // The snackbar is returned so callers can act when it closes.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.timebzarbacklayot), msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(color));
        snackbar.show();
        return snackbar;
    }
}
