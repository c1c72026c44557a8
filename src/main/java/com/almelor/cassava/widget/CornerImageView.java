/*
 * ImageView that can clip its drawing to a rectangle with separately rounded corners. Until
 * setCorner is called it draws as a plain image. After that, every onDraw rebuilds the rounded
 * path at the current size and clips the canvas before the normal drawing.
 */
package com.almelor.cassava.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CornerImageView extends AppCompatImageView {

    private Path mPath;
    private float[] mRound;
    private RectF mRect;

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCorner(int LeftTop, int RightTop, int RightBottom, int LeftBottom) {
        // 用于裁剪 ImageView，产生圆角
        mPath = new Path();
        // addRoundRect reads eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left, so each corner is circular; setCorner(20, 20, 0, 0) rounds
        // only the top.
        float[] f = new float[8];
        f[0] = f[1] = LeftTop;
        f[2] = f[3] = RightTop;
        f[4] = f[5] = RightBottom;
        f[6] = f[7] = LeftBottom;
        mRound = f;
        // 用于定义圆角矩形窗
        mRect = new RectF();

        invalidate();

        // 低版本系统上改用软件绘制
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPath == null) {
            super.onDraw(canvas);
        } else {
            // Rebuilding the path from the current size keeps the clip right after a resize. If
            // clipPath throws, the image is drawn unclipped.
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.reset();
            mPath.addRoundRect(mRect, mRound, Path.Direction.CCW);
            try {
                canvas.clipPath(mPath);
            } catch (UnsupportedOperationException ignored) {
            }
            super.onDraw(canvas);
        }
    }
}
