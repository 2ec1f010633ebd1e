// Stand-in for the Pinview library (com.goodiebag.pinview), which no registry here serves. The app
// only looks the view up, so this is a plain LinearLayout usable in layouts.
package com.goodiebag.pinview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Pinview extends LinearLayout {

    public Pinview(Context context) {
        super(context);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
