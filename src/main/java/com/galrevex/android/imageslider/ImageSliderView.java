/*
 * Shows a list of images in a pager and advances it on a timer while a lifecycle it observes is
 * between start and stop. setImageList sets the adapter and period, the lifecycle callbacks flip
 * the started flag, and schedule keeps at most one pending advance on the main-thread handler.
 */
package com.galrevex.android.imageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager2.widget.ViewPager2;

import com.galrevex.android.R;

import java.util.List;

/**
 * A paged image slider. Once observing a lifecycle, it moves to the next image every period while
 * that lifecycle is started, wrapping round after the last one.
 */
public class ImageSliderView extends FrameLayout implements LifecycleObserver {

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long period;
    private boolean started;

    /**
     * Each run advances one page and posts itself again, so one post keeps the slider moving until
     * its callbacks are removed. With 3 images on page 2, (2 + 1) % 3 returns to page 0. With no
     * adapter or no items, it skips the move but still reposts.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
            if (count > 0) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            handler.postDelayed(this, period);
        }
    };

    public ImageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_image_slider, this, true);
        viewPager = findViewById(R.id.viewPager);
    }

    public void setImageList(Context context, List<String> images, ImageSliderAdapter.MyOnClickListener listener, long period) {
        this.period = period;
        viewPager.setAdapter(new ImageSliderAdapter(context, images, listener));
        schedule();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        started = true;
        schedule();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        started = false;
        handler.removeCallbacks(next);
    }

    private void schedule() {
        // Removing first keeps a second call from starting a second chain that would advance twice
        // per period. Nothing is posted before ON_START or when period is 0 or less, so
        // setImageList called before start waits for onStart.
        handler.removeCallbacks(next);
        if (started && period > 0) handler.postDelayed(next, period);
    }
}
