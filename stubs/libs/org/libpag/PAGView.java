/*
 * Unlike libpag, whose PAGView is a TextureView that renders the composition's own frames over the
 * file's own duration, this View only times plays on a main-thread Handler: play posts start,
 * start notifies listeners and schedules cycleEnd, and cycleEnd either repeats or ends by the
 * repeat count; detaching while playing removes both pending steps and reports a cancel.
 */
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for libpag, whose native library cannot load on the JVM: only the members this app calls.
 * While playing it draws a plain solid oval where the animation would be; each play lasts one second.
 */
public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private static final long DURATION_MS = 1000;

    private final List<PAGViewListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mStart = this::start;
    private final Runnable mCycleEnd = this::cycleEnd;
    private PAGComposition mComposition;
    private int mRepeatCount = 1;
    private int mPlayed;
    private boolean mPlaying;

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xCCFFB300);
    }

    public void setComposition(PAGComposition composition) {
        mComposition = composition;
    }

    /** 0 plays forever; n plays n times. */
    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public void addListener(PAGViewListener listener) {
        mListeners.add(listener);
    }

    /** Does nothing without a composition or while already playing; listeners hear of the start on the main thread. */
    public void play() {
        if (mComposition == null || mPlaying) {
            return;
        }
        mPlaying = true;
        mPlayed = 0;
        mHandler.post(mStart);
    }

    private void start() {
        invalidate();
        for (PAGViewListener l : mListeners) {
            l.onAnimationStart(this);
            l.onAnimationUpdate(this);
        }
        mHandler.postDelayed(mCycleEnd, DURATION_MS);
    }

    private void cycleEnd() {
        mPlayed++;
        if (mRepeatCount > 0 && mPlayed >= mRepeatCount) {
            mPlaying = false;
            invalidate();
            for (PAGViewListener l : mListeners) {
                l.onAnimationEnd(this);
            }
            return;
        }
        for (PAGViewListener l : mListeners) {
            l.onAnimationRepeat(this);
            l.onAnimationUpdate(this);
        }
        mHandler.postDelayed(mCycleEnd, DURATION_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPlaying) {
            mHandler.removeCallbacks(mStart);
            mHandler.removeCallbacks(mCycleEnd);
            mPlaying = false;
            for (PAGViewListener l : mListeners) {
                l.onAnimationCancel(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPlaying) {
            canvas.drawOval(0, 0, getWidth(), getHeight(), mPaint);
        }
    }
}
