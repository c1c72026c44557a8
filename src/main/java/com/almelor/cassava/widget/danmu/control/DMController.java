package com.almelor.cassava.widget.danmu.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the danmaku items of a DMTextureView: each added view is drawn once into a bitmap, put on
 * the least recently used lane at the right edge, and moved left every frame until it has left
 * the screen.
 */
public class DMController {

    private static final float SPEED_DP_PER_FRAME = 2f;
    /** While no frames are drawn (no surface yet) the oldest items give way to new ones. */
    private static final int MAX_ITEMS = 30;

    private final List<Item> items = new ArrayList<>();
    private final float density;
    private final Runnable onItemAdded;
    private int width;
    private int height;
    private long[] laneLastUse = new long[0];
    private int laneHeight;

    /**
     * onItemAdded runs after each add, so the view can start drawing frames.
     */
    public DMController(float density, Runnable onItemAdded) {
        this.density = density;
        this.onItemAdded = onItemAdded;
    }

    /**
     * Adds one view as a moving item; it needs no parent and is measured at its wrapped size.
     */
    public synchronized void add(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        if (w <= 0 || h <= 0) return;
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (laneHeight == 0 || laneHeight < h) setLaneHeight(h);
        int lane = 0;
        for (int i = 1; i < laneLastUse.length; i++) {
            if (laneLastUse[i] < laneLastUse[lane]) lane = i;
        }
        if (laneLastUse.length > 0) laneLastUse[lane] = System.nanoTime();
        if (items.size() >= MAX_ITEMS) items.remove(0).bitmap.recycle();
        items.add(new Item(bitmap, lane * laneHeight));
        onItemAdded.run();
    }

    public synchronized void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (laneHeight > 0) setLaneHeight(laneHeight - (int) (4 * density));
    }

    private void setLaneHeight(int h) {
        laneHeight = h + (int) (4 * density);
        laneLastUse = new long[Math.max(1, height / laneHeight)];
    }

    /**
     * Moves every item one frame left, drops those gone past the left edge and draws the rest.
     * Returns whether any item is left.
     */
    public synchronized boolean drawFrame(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            // A new item enters at the right edge on its first frame.
            item.x = Float.isNaN(item.x) ? width : item.x - SPEED_DP_PER_FRAME * density;
            if (item.x + item.bitmap.getWidth() < 0) {
                item.bitmap.recycle();
                it.remove();
            } else {
                canvas.drawBitmap(item.bitmap, item.x, item.y, null);
            }
        }
        return !items.isEmpty();
    }

    public synchronized boolean hasItems() {
        return !items.isEmpty();
    }

    public synchronized void clear() {
        for (Item item : items) item.bitmap.recycle();
        items.clear();
    }

    private static class Item {
        final Bitmap bitmap;
        float x = Float.NaN;
        final float y;

        Item(Bitmap bitmap, float y) {
            this.bitmap = bitmap;
            this.y = y;
        }
    }
}
