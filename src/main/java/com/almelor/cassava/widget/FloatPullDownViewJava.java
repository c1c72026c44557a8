/*
 * Layout that inflates its content into itself and plays a PAG animation, loaded from the app
 * assets, inside the icon_gif container. When that animation ends, it puts a static background on
 * the container. It also offers drop-down and fold-up translation animations over the views held
 * in viewList, plus a static helper that animates any view's height.
 */
package com.almelor.cassava.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.almelor.cassava.R;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class FloatPullDownViewJava extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    View root;

    /**
     * Vertical step in pixels: the view at list index i moves down by spaceNumber * i.
     */
    private int spaceNumber = 300;

/**
 * Views moved by startAnim and closeAnim; index 0 is the anchor and is never moved.
 */
private List<View> viewList = new ArrayList<>();

    private RelativeLayout icon_gif;
    public FloatPullDownViewJava(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Passing this as the root attaches the inflated layout to this view, so root is this
        // layout itself and icon_gif is looked up inside it.
        root = LayoutInflater.from(mContext).inflate(R.layout.item_set_nickname_view, this);
        icon_gif = root.findViewById(R.id.icon_gif);

        // The PAGView is created in code and given MATCH_PARENT params so it fills the icon_gif
        // container it is added to.
        PAGView pagView = new PAGView(mContext);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        pagView.setLayoutParams(layoutParams);
        icon_gif.addView(pagView);


        // pagFile's "= null" initializer runs before the constructor body even though the field
        // is declared further down, so this assignment sticks.
        pagFile = PAGFile.Load(mContext.getAssets(), "jinbi.pag");
        pagView.setComposition(pagFile);
        // A repeat count of 1 plays the composition once.
        pagView.setRepeatCount(1);
        pagView.play();
        pagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
                Log.e("pagView","onAnimationStart");
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                Log.e("pagView","onAnimationEnd");
                // Once playback ends, the container gets this drawable as its background.
                icon_gif.setBackgroundResource(R.drawable.nick_name_00024);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {
                Log.e("pagView","onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                Log.e("pagView","onAnimationRepeat");
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {
                Log.e("pagView","onAnimationUpdate");
            }
        });

    }

    PAGFile pagFile = null;

    public void startAnim() {
        // Starts at 1 so the first view stays put. With three views, index 1 drops to 300 px and
        // index 2 to 600 px, each over 300 ms with a bounce after a 100 ms delay. An empty or
        // one-item list starts nothing.
        for (int i = 1; i < viewList.size(); i++) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewList.get(i), "translationY", 0, spaceNumber * i);
            objectAnimator.setDuration(300);
            objectAnimator.setStartDelay(100);
            objectAnimator.setInterpolator(new BounceInterpolator());
            objectAnimator.start();
        }
    }



    public void closeAnim() {
        for (int i = 1;i<viewList.size(); i++) {
            // Reverse of startAnim: each view runs from spaceNumber * i back to 0 over 400 ms with
            // deceleration. Because the start value is explicit, a view first jumps to that offset
            // even if it was somewhere else.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewList.get(i), "translationY", spaceNumber * i ,0);
            objectAnimator.setDuration(400);
            objectAnimator.setStartDelay(100);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        }
    }



    public static void changeViewHeightAnimatorStart(final View view, int from, int to) {
        // A null view or a negative height starts no animation. Equal values still run.
        if (view == null || from < 0 || to < 0) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Each frame writes the animated height back through setLayoutParams so the view
                // lays out again; going from 0 to 200 grows it to 200 px over 300 ms. The view
                // must already have layout params.
                layoutParams.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {

    }
}
