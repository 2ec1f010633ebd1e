package com.galrevex.android.Utility;

import android.app.ProgressDialog;
import android.content.Context;

public class Utility {

    /** A spinner dialog that the screens show while a request runs; it is already showing. */
    public static ProgressDialog progressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        // The dialog is already showing when it is returned. It cannot be cancelled, so the caller
        // must dismiss it.
        dialog.show();
        return dialog;
    }
}
