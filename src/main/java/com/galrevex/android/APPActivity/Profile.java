/*
 * Reads three values from the TimeBzarSharePrfs preferences once, in onCreate, and shows them as
 * they are stored, with no server request.
 */
package com.galrevex.android.APPActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevex.android.R;

/** Shows the stored name, mobile number and email of the logged-in user. */
public class Profile extends BaseActivity {

    ImageView imgback;
    TextView tvname, tvmobile, tvemail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        imgback = findViewById(R.id.imgback);
        tvname = findViewById(R.id.tvname);
        tvmobile = findViewById(R.id.tvmobile);
        tvemail = findViewById(R.id.tvemail);

        // A key that was never stored shows as an empty string rather than null.
        SharedPreferences prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        tvname.setText(prefs.getString("user_name", ""));
        tvmobile.setText(prefs.getString("mobile", ""));
        tvemail.setText(prefs.getString("email", ""));
        imgback.setOnClickListener(v -> onBackPressed());
    }
}
