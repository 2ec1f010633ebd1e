/*
 * Splash screen. It makes sure the shared preferences file holds a player_id and resets
 * "countdown" to "0" on every launch. After three seconds it opens Home if a previous login stored
 * a userid, or LoginActivity otherwise.
 */
package com.galrevex.android.APPActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.galrevex.android.R;

public class MainActivity extends AppCompatActivity {
    ImageView logoImage;
    String userid;
    SharedPreferences prefs;
    String pinenter = "";
    String player_id;
    private FirebaseFirestore firebaseFirestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        firebaseFirestore = FirebaseFirestore.getInstance();
        prefs = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE);
        pinenter = prefs.getString("pinenter", null);
        userid = prefs.getString("userid", null);
        player_id = prefs.getString("player_id",null);
        logoImage = (ImageView) findViewById(R.id.logo);

        init();


    }

    private void init() {

        // Reads the stored value again rather than the field, though both come from the same
        // preferences. A missing id gets a fixed string, written in one apply together with the
        // countdown reset.
        if (prefs.getString("player_id",null) == null){
            player_id = "payerid123123";
            SharedPreferences.Editor editor = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE).edit();
            editor.putString("player_id", player_id);
            editor.putString("countdown", "0");
            editor.apply();
        }else {
            SharedPreferences.Editor editor = getSharedPreferences("TimeBzarSharePrfs", MODE_PRIVATE).edit();
            editor.putString("countdown", "0");
            editor.apply();
        }
        // Splash delay, then route to home if logged in, otherwise to login
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // userid was read once in onCreate, so a login made during the delay is not seen
                // here.
                if (userid != null) {
                    Intent i = new Intent(MainActivity.this, Home.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.putExtra("val", "spalsh");
                    startActivity(intent);
                }

            }
        }, 3000);
    }
}
