/*
 * Provides main-thread view animation helpers. The main one is a fly-to-cart effect: it copies a
 * product image into a parent container and moves the copy along a quadratic curve toward a target
 * view while fading and shrinking it. When that animation ends, the copy is removed and an
 * optional listener is told. The remaining helpers start endlessly repeating sway, float,
 * scale-pulse and alpha-breath animations, plus a one-shot grow-in, on the view they are given.
 */
package com.almelor.cassava.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.almelor.cassava.widget.animation.BraetheInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimatorUtils {

    /**
     * A shared Handler on the main looper, so posted work runs on the UI thread.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void doListAnimator(final Activity activity, final ImageView ivProduct, final View buyView, final ViewGroup parentView, final int time) {
        new Runnable() {
            @Override
            public void run() {
                doCartAnimator(activity, ivProduct, buyView, parentView, null, time);
                // Reposting this same Runnable on the main handler schedules its next run 50 ms
                // later.
                mHandler.postDelayed(this, 50);
            }
        };
    }

    public static void doCartAnimator(Activity activity, ImageView ivProduct, View buyView, final ViewGroup parentView, final OnAnimatorListener listener, long time) {
        // If any required argument is null, the method returns before adding any view.
        if (activity == null || ivProduct == null || buyView == null || parentView == null) return;
        Path path;
        final ImageView goods = new ImageView(activity);
        goods.setPadding(1, 1, 1, 1);
        goods.setScaleType(ImageView.ScaleType.CENTER_CROP);
        goods.setImageDrawable(ivProduct.getDrawable());
        // The temporary copy is an 80dp square with default layout params, so it sits at the
        // parent's origin. Its translation then moves it to positions measured from that origin.
        parentView.addView(goods, new RelativeLayout.LayoutParams(ConvertUtils.dp2px(80), ConvertUtils.dp2px(80)));

        // All three positions are in window coordinates. Subtracting the parent's position turns
        // the source and target into coordinates relative to the parent.
        int[] parentLocation = new int[2];
        parentView.getLocationInWindow(parentLocation);

        int[] srcLocation = new int[2];
        ivProduct.getLocationInWindow(srcLocation);

        int[] destLocation = new int[2];
        buyView.getLocationInWindow(destLocation);

        // The start point is a quarter of the way across and halfway down the source image, using
        // integer division. For example, a source at window x 100, a parent at 20 and a width of
        // 200 give startX = 80 + 50 = 130.
        float startX = srcLocation[0] - parentLocation[0] + ivProduct.getWidth() / 4;
        float startY = srcLocation[1] - parentLocation[1] + ivProduct.getHeight() / 2;

        // The end point is a fifth of the way across the target view, at its top edge.
        float toX = destLocation[0] - parentLocation[0] + buyView.getWidth() / 5;
        float toY = destLocation[1] - parentLocation[1];

        path = new Path();
        path.moveTo(startX, startY);
        // The control point shares the start's y and sits halfway along x. The curve therefore
        // leaves horizontally and then bends toward the target.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // The animation runs over distance along the path, from 0 to its full length. With the
        // linear interpolator, the copy moves at constant speed along the curve.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.e("动画进度", animation.getAnimatedFraction() + "");
                float value = (Float) animation.getAnimatedValue();
                float[] mCurrentPosition = new float[2];
                // getPosTan turns the current distance into an x,y point on the path. That point
                // becomes the copy's translation, so its top-left corner follows the curve.
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
                // Alpha and scale both fall linearly with the fraction but are clamped at 0.5 and
                // 0.4. For example, at fraction 0.55 alpha is 0.5 (raised from 0.45) and scale is
                // 0.45. At fraction 0.7 both are clamped.
                float alpha = 1 - animation.getAnimatedFraction();
                if (alpha <= 0.5) alpha = (float) 0.5;
                float scale = 1 - animation.getAnimatedFraction();
                if (scale <= 0.4) scale = (float) 0.4;
                goods.setAlpha(alpha);
                goods.setScaleY(scale);
                goods.setScaleX(scale);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary copy is removed from the parent before the optional listener is
                // called.
                parentView.removeView(goods);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * A callback for the end of the cart animation, receiving the finished animator.
     */
    public interface OnAnimatorListener {
        void onAnimationEnd(Animator animation);
    }

    /**
     * 实现视图上下浮动
     */
    private void floatAnim(View view, int animStartDelay) {
        // Sways ±6px horizontally over 1.5 s and ±3px vertically over 1 s, both repeating forever.
        // The two periods line up again every 3 s.
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", -6f, 6f, -6f);
        animator1.setDuration(1500);
        animator1.setRepeatCount(-1);
        animator1.start();
        animatorList.add(animator1);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", -3f, 3f, -3f);
        animator2.setDuration(1000);
        animator2.setRepeatCount(-1);
        animator2.start();
        animatorList.add(animator2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setStartDelay(animStartDelay);
        animatorSet.start();
    }

    /**
     * 左右移动
     */
    public static void leftOrRight(View view) {
        // Each cycle goes from -6px to 6px and back over 2 s at constant speed, repeating forever.
        ObjectAnimator leftOrRight = ObjectAnimator.ofFloat(view, "translationX", -6f, 6f, -6f);
        leftOrRight.setDuration(2000);
        leftOrRight.setRepeatCount(ObjectAnimator.INFINITE);
        leftOrRight.setInterpolator(new LinearInterpolator());
        leftOrRight.start();
    }

    /**
     * 右左移动
     */
    public static void rightOrLeft(View view) {
        // This is the same ±6px, 2 s sway as leftOrRight, but starting on the right, so it runs in
        // opposite phase.
        ObjectAnimator leftOrRight = ObjectAnimator.ofFloat(view, "translationX", 6f, -6f, 6f);
        leftOrRight.setDuration(2000);
        leftOrRight.setRepeatCount(ObjectAnimator.INFINITE);
        leftOrRight.setInterpolator(new LinearInterpolator());
        leftOrRight.start();
    }

    /**
     * 上下移动
     */
    public static void topOrBottom(View view) {
        // Drifts vertically between -5px and 5px over 2 s at constant speed, forever.
        ObjectAnimator topOrBottom = ObjectAnimator.ofFloat(view, "translationY", -5f, 5f, -5f);
        topOrBottom.setDuration(2000);
        topOrBottom.setRepeatCount(ObjectAnimator.INFINITE);
        topOrBottom.setInterpolator(new LinearInterpolator());
        topOrBottom.start();
    }

    /**
     * 实现视图缩放浮动动画
     */
    public static void flicker(View view, int duration) {
        // Pulses the view between full size and 106% around its centre, repeating forever.
        // fillAfter keeps the last frame applied.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.06f, 1f, 1.06f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new BraetheInterpolator());
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }

    /**
     * 实现视图缩放浮动动画
     */
    public static void flicker2(View view, int duration) {
        // Plays once, growing the view from 88% to full size around its centre. fillAfter leaves
        // it at full size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.88F, 1F, 0.88F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }

    public static void startAlphaBreathAnimation(View animView) {
        //透明度
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);

        //透明度的ObjectorAnimator对象
        ObjectAnimator alpha = ObjectAnimator.ofPropertyValuesHolder(animView, pvhAlpha);
        // Fades the view from transparent to opaque over 4 s, eased by BraetheInterpolator and
        // repeated forever.
        alpha.setDuration(4000);
        alpha.setInterpolator(new BraetheInterpolator());
        alpha.setRepeatCount(-1);

        alpha.start();
    }
}
