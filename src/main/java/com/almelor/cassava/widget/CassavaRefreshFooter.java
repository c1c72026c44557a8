/*
 * Load-more footer for a SmartRefreshLayout that spins an image while loading and hides itself
 * once no more data remains. onStateChanged starts the spin on the loading states. onFinish stops
 * it and sets how long the footer stays before bouncing back. setNoMoreData records the flag,
 * stops the spin and shows or hides the loading container. The three share mNoMoreData and one
 * ObjectAnimator.
 */
package com.almelor.cassava.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class CassavaRefreshFooter extends SimpleComponent implements RefreshFooter {

    /**
     * Milliseconds the footer stays visible after loading finishes while more data remains.
     */
    private int mFinishDuration = 500;

    /**
     * Starts false, so the loading container is visible until the layout reports no more data.
     */
    private boolean mNoMoreData = false;

    /**
     * A single animator slot that each start replaces.
     */
    private ObjectAnimator objectAnimator;

    protected ConstraintLayout loading_container;

    private ImageView loading;

    public CassavaRefreshFooter(@NonNull Context context) {
        this(context, null);
    }

    public CassavaRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CassavaRefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout, so the returned view is this and the
        // lookups search it.
        View view = LayoutInflater.from(context).inflate(R.layout.refresh_footer_layout, this);
        loading_container = view.findViewById(R.id.loading_container);
        loading = view.findViewById(R.id.loading_iv);

    }

    /**
     * 设置是否已没有更多数据，没有更多数据时停止动画并隐藏加载视图
     *
     * @param noMoreData 是否没有更多数据
     * @return 总是返回 true
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change toggles visibility, so repeated calls with the same flag do nothing.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                stopAnimation();
                loading_container.setVisibility(GONE);
            } else {
                loading_container.setVisibility(VISIBLE);
            }
        }

        return true;
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        stopAnimation();
        // With no more data the footer returns 0 and collapses at once; otherwise it waits
        // mFinishDuration.
        if (!mNoMoreData) {
            return mFinishDuration;//延迟500毫秒之后再弹回
        } else {
            return 0;
        }
    }


    /**
     * 显示加载中动画
     *
     * @param imageView 旋转的图片
     */
    private void startAnimation(ImageView imageView) {
        // Cancelling the previous animator first keeps two rotations from driving the same image.
        stopAnimation();
        // One full turn every 800 ms at constant speed, repeating until cancelled.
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
        // Only the two loading states start the spin; stopping happens through onFinish or
        // setNoMoreData.
        switch (newState) {
            case Loading:
            case LoadReleased:
                startAnimation(loading);
                break;
        }
    }
}
