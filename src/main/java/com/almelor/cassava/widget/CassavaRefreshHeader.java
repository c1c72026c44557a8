/*
 * Pull-to-refresh header for a SmartRefreshLayout that reuses the footer's layout and spins its
 * image while refreshing. onStateChanged starts the spin on the refresh states. onFinish keeps the
 * spin going for the same 500 ms it asks the layout to wait before bouncing back, then stops it
 * from a delayed main-thread task. The single ObjectAnimator field is the state these steps share.
 */
package com.almelor.cassava.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class CassavaRefreshHeader extends SimpleComponent implements RefreshHeader {

    /**
     * Serves both as the bounce-back delay returned to the layout and as the delay before the spin
     * stops, keeping the two in step.
     */
    private int mFinishDuration = 500;

    private ObjectAnimator objectAnimator;

    protected ConstraintLayout loading_container;

    private ImageView loading;

    public CassavaRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public CassavaRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CassavaRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_footer_layout, this);
        loading_container = view.findViewById(R.id.loading_container);
        loading = view.findViewById(R.id.loading_iv);
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        // The stop is posted to the main looper after the delay, so the image keeps turning while
        // the finished header is still on screen.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopAnimation();
            }
        }, mFinishDuration);
        return mFinishDuration;//延迟500毫秒之后再弹回
    }


    /**
     * 显示加载中动画
     *
     * @param imageView 旋转的图片
     */
    private void startAnimation(ImageView imageView) {
        // Unlike the footer, a start request while the spin is running is ignored, so moving from
        // RefreshReleased to Refreshing does not restart the turn from zero.
        if(objectAnimator != null && objectAnimator.isRunning()){
            return;
        }
        objectAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        objectAnimator.setDuration(800);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
    }


    /**
     * 停止加载中动画
     */
    private void stopAnimation() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            // Only the two refresh states start the spin; the delayed task in onFinish stops it.
            case Refreshing:
            case RefreshReleased:
                startAnimation(loading);
                break;
        }
    }
}
