/*
 * Draws a bitmap resource that is revealed from left to right and then starts over. Each onDraw
 * scales the bitmap to the view's size and grows the visible fraction by step. It copies only that
 * left part from src into dst, then posts a delayed message whose handler calls invalidate(). That
 * message is what drives the next frame, so the loop runs as long as onDraw keeps being called.
 */
package com.almelor.cassava.widget.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.almelor.cassava.R;

public class DrawBitmapView extends View {
    private Bitmap bitmap;
    private Rect src;
    private RectF dst;

    public DrawBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bitmap is decoded once; its height seeds both rectangles before the view is
        // measured, left and top stay 0, and right is set on every frame.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_progress_value,
                options);

        dst = new RectF();
        dst.left = 0;
        dst.top = 0;
        dst.bottom = bitmap.getHeight();

        src = new Rect();
        src.left = 0;
        src.top = 0;
        src.bottom = bitmap.getHeight();
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // What 1 is the only message this view sends, from onDraw, so each frame schedules
                // the next redraw.
                invalidate();
            }
        }
    };
    /**
     * Fraction of the width added per frame: 0.01 takes 100 frames to reach full width, with a
     * delay of about 10 ms between them.
     */
    private float step = 0.01f;
    private float currentScale = 0f;
    @Override
    protected void onDraw(Canvas canvas) {
        // The field is replaced by the scaled copy, so later frames scale a bitmap that already
        // matches the view, and the factors become 1.
        bitmap = zoomImg(bitmap, getWidth(), getHeight());

        // 设置目的范围的高度占满整个控件
        dst.bottom = getHeight();
        // 设置原bitmap截取范围
        src.bottom = getHeight();
        // Clamps at 1, so 0.995 + 0.01 draws the full width rather than 1.005.
        currentScale = currentScale + step > 1? 1:currentScale + step;
        dst.right = bitmap.getWidth() * currentScale;
        src.right = (int) (bitmap.getWidth() * currentScale);
        canvas.drawBitmap(bitmap, src, dst, null);
        Log.e("-----", currentScale+"---"+step+"-----"+getWidth()+"-----"+bitmap.getWidth());
        if (currentScale >= 1){
            // Set to -step so that the next frame's addition lands exactly on 0 and the reveal
            // restarts from empty.
            currentScale = 0 - step;
        }
        handler.sendEmptyMessageDelayed(1, 10);

    }
    /**
     * 缩放Bitmap
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Bitmap newbm = null;
        if (bm != null) {
            // 获得图片的宽高
            int width = bm.getWidth();
            int height = bm.getHeight();
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        }
        return newbm;
    }
}
