/*
 * Hosts a ViewPager2 that fills this FrameLayout and passes every page callback first to the
 * indicator, then to each added listener. Auto-play is a single Runnable posted on this view. Only
 * start() and stop() set mAutoPlay, and every path other than the task itself removes the task
 * before posting it, so at most one loop is queued. Attach and detach, the lifecycle observer,
 * setLoopTime and touches all go through those two calls. setStartPosition must come before
 * setAdapter; the click listener may be set before or after it.
 */
package com.almelor.cassava.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.almelor.cassava.ui.banner.adapter.BannerAdapter;
import com.almelor.cassava.ui.banner.indicator.Indicator;
import com.almelor.cassava.ui.banner.listener.OnBannerListener;
import com.almelor.cassava.ui.banner.listener.OnPageChangeListener;
import com.almelor.cassava.ui.banner.util.BannerLifecycleObserver;
import com.almelor.cassava.ui.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal ViewPager2 of banner pages with an optional indicator. Once a loop time is set the
 * pages advance on their own (wrapping from the last to the first); a touch pauses that, and so do
 * detaching from the window and the lifecycle owner's onStop.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout
        implements BannerLifecycleObserver {

    private final ViewPager2 mViewPager2;
    /**
     * Set on the ViewPager2 once, in the constructor. setPageTransformer and
     * setBannerGalleryEffect only add to it, so transformers accumulate and are never replaced.
     */
    private final CompositePageTransformer mTransformer = new CompositePageTransformer();
    private final List<OnPageChangeListener> mPageListeners = new ArrayList<>();
    private BA mAdapter;
    private Indicator mIndicator;
    private OnBannerListener<T> mOnBannerListener;
    /**
     * Read only in setAdapter, where it is clamped to the adapter's range.
     */
    private int mStartPosition;
    /**
     * Milliseconds between advances; start() treats 0 or less as off.
     */
    private long mLoopTime;
    /**
     * True only between a start() with a positive loop time and the next stop(); touch handling
     * checks it before re-posting the task.
     */
    private boolean mAutoPlay;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (count > 1) {
                // With 3 pages and page 2 showing, (2 + 1) % 3 = 0; from page 0 it gives 1. With
                // one page or none, the step is skipped.
                int next = (mViewPager2.getCurrentItem() + 1) % count;
                // Wrapping back to the first page jumps instead of scrolling across every page.
                mViewPager2.setCurrentItem(next, next != 0);
            }
            // Re-posts even when there is nothing to advance, so pages added later start moving
            // without another start() call.
            postDelayed(this, mLoopTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager2 = new ViewPager2(context);
        mViewPager2.setPageTransformer(mTransformer);
        // Registered once; mIndicator is read on each callback, so setIndicator can swap the
        // indicator later without registering again.
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                for (OnPageChangeListener l : mPageListeners) l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) mIndicator.onPageSelected(position);
                for (OnPageChangeListener l : mPageListeners) l.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
                for (OnPageChangeListener l : mPageListeners) l.onPageScrollStateChanged(state);
            }
        });
        // Added first, so an indicator added later draws above the pages.
        addView(mViewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setAdapter(BA adapter) {
        mAdapter = adapter;
        if (mOnBannerListener != null) adapter.setOnBannerListener(mOnBannerListener);
        mViewPager2.setAdapter(adapter);
        // With a start position of 5 and 3 pages, min(5, 2) = 2; with no pages, min gives -1 and
        // max raises it to 0.
        int start = Math.max(0, Math.min(mStartPosition, adapter.getRealCount() - 1));
        mViewPager2.setCurrentItem(start, false);
        updateIndicator();
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        // Removes the previous indicator's view so two indicators never show at once.
        if (mIndicator != null) removeView(mIndicator.getIndicatorView());
        mIndicator = indicator;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 10 dp above the bottom edge; at density 3 that is 30 px.
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicator.getIndicatorView(), lp);
        updateIndicator();
        return this;
    }

    /**
     * Pages advance every loopTime milliseconds while the banner is shown; 0 keeps them still.
     */
    public Banner setLoopTime(long loopTime) {
        mLoopTime = loopTime;
        // When the banner is not attached, onAttachedToWindow starts the loop; setting 0 while
        // attached stops it through start().
        if (isAttachedToWindow()) start();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener<T> listener) {
        mOnBannerListener = listener;
        if (mAdapter != null) mAdapter.setOnBannerListener(listener);
        return this;
    }

    /**
     * The page shown when the adapter is set; call it before setAdapter.
     */
    public Banner setStartPosition(int startPosition) {
        mStartPosition = startPosition;
        return this;
    }

    public Banner setPageTransformer(ViewPager2.PageTransformer transformer) {
        mTransformer.addTransformer(transformer);
        return this;
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.add(listener);
        return this;
    }

    /**
     * Shows the neighbouring pages: leftItemWidth and rightItemWidth dp of them stay visible at the
     * sides, and pages away from the centre shrink towards scale.
     */
    public Banner setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, float scale) {
        float density = getResources().getDisplayMetrics().density;
        RecyclerView recyclerView = (RecyclerView) mViewPager2.getChildAt(0);
        // dp are converted to px, so 20 dp at density 2.5 is 50 px. Child 0 is the RecyclerView
        // that ViewPager2 holds, and turning off clipToPadding lets the neighbouring pages draw
        // into that padding.
        recyclerView.setPadding((int) (leftItemWidth * density), 0, (int) (rightItemWidth * density), 0);
        recyclerView.setClipToPadding(false);
        mTransformer.addTransformer((page, position) -> {
            // position is the page's distance from the centre in pages: with scale 0.8, a page
            // half a page away gets 1 - 0.2 * 0.5 = 0.9, and a page one or more pages away stays
            // at 0.8.
            float s = 1 - (1 - scale) * Math.min(1f, Math.abs(position));
            page.setScaleX(s);
            page.setScaleY(s);
        });
        return this;
    }

    /**
     * Ties auto-play to the owner: it runs between onStart and onStop.
     */
    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner o) {
                Banner.this.onStart(o);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner o) {
                Banner.this.onStop(o);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner o) {
                // The observer removes itself before stopping, so the owner keeps no reference to
                // this banner after destroy.
                o.getLifecycle().removeObserver(this);
                Banner.this.onDestroy(o);
            }
        });
        return this;
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    public Banner setCurrentItem(int position) {
        mViewPager2.setCurrentItem(position);
        return this;
    }

    public int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getRealCount();
    }

    public void start() {
        mAutoPlay = mLoopTime > 0;
        // Removing first keeps repeated start() calls from queuing several tasks; the first
        // advance comes one full loop time later.
        removeCallbacks(mLoopTask);
        if (mAutoPlay) postDelayed(mLoopTask, mLoopTime);
    }

    public void stop() {
        mAutoPlay = false;
        removeCallbacks(mLoopTask);
    }

    /**
     * The indicator gets the page count only here, from setAdapter and setIndicator; after that
     * only the page callbacks update it.
     */
    private void updateIndicator() {
        if (mIndicator != null) mIndicator.onPageChanged(getRealCount(), mViewPager2.getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the current page; lifting it restarts the countdown.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // mAutoPlay is left as it is, so the finger lift below knows whether to resume.
            removeCallbacks(mLoopTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mAutoPlay) {
            removeCallbacks(mLoopTask);
            postDelayed(mLoopTask, mLoopTime);
        }
        // The event still goes on to the ViewPager2, so swiping works while the loop is held.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching removes the queued task, so it cannot run while the banner is off the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LogUtils.i("onStart");
        // Runs whether or not the view is attached; a later onAttachedToWindow calls start()
        // again, which replaces the queued task.
        start();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LogUtils.i("onStop");
        stop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        LogUtils.i("onDestroy");
        stop();
    }
}
