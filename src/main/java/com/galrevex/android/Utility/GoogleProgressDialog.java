package com.galrevex.android.Utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.galrevex.android.R;

/** The spinner shown while the login and OTP screens wait for the server. */
public class GoogleProgressDialog extends Dialog {

    public GoogleProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.custome_progress_dialog);
        // Back or an outside tap cannot close it; the caller must dismiss it.
        setCancelable(false);
        // A transparent window, so only the layout's spinner shows and the default dialog frame
        // does not.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
