/*
 * Full-screen viewer that loads the image named by the "image" intent extra with Glide and closes
 * on the back icon.
 */
package com.galrevex.android.APPActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galrevex.android.R;

public class ImageDisplay extends AppCompatActivity {
    ImageView view_pager,imgback;
    String image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        view_pager= findViewById(R.id.view_pager);
        imgback= findViewById(R.id.imgback);

        // The caller must put the image URL or path under the key "image". Glide fetches and
        // decodes it off the main thread.
        image=getIntent().getStringExtra("image");

        Glide.with(this).load(image).into(view_pager);


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }
}
