// Stand-in for the BannerViewPager banner view (com.zhpan.bannerview), which Maven Central does not serve: only the
// members this app calls. A ViewPager2 in a frame, one page per item, turning every few seconds while the lifecycle
// it is given is resumed.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL = 3000;

    private final ViewPager2 viewPager;
    private final Runnable turnPage = this::turnPage;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stopLoop();
        }
    };
    private BaseBannerAdapter<T> adapter;
    private Lifecycle lifecycle;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(-1, -1));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Pages turn only while this lifecycle is resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != lifecycle) {
            if (this.lifecycle != null) {
                this.lifecycle.removeObserver(lifecycleObserver);
            }
            this.lifecycle = lifecycle;
            lifecycle.addObserver(lifecycleObserver);
        }
        return this;
    }

    /** Shows one page per item, from the first. */
    public void create(List<T> data) {
        adapter.setData(new ArrayList<>(data));
        viewPager.setAdapter(adapter);
        startLoop();
    }

    private void startLoop() {
        removeCallbacks(turnPage);
        if (adapter != null && adapter.getItemCount() > 1
                && (lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
            postDelayed(turnPage, INTERVAL);
        }
    }

    private void stopLoop() {
        removeCallbacks(turnPage);
    }

    private void turnPage() {
        int count = adapter.getItemCount();
        if (count > 1) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            postDelayed(turnPage, INTERVAL);
        }
    }
}
