/*
 * Connects a DMController to the screen. The controller's added-item callback posts scheduleFrame
 * to the UI thread. Each Choreographer frame locks the texture's canvas, lets the controller move
 * and draw its items, then posts the canvas. Frames run only while the surface exists and items
 * remain, with at most one frame callback pending. Destroying the surface cancels the pending
 * frame and clears every item.
 */
package com.almelor.cassava.widget.danmu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.almelor.cassava.widget.danmu.control.DMController;

/**
 * Transparent TextureView that scrolls danmaku views from right to left. Views go in through
 * getController().add(view); frames are drawn while the surface exists and items remain.
 */
public class DMTextureView extends TextureView implements TextureView.SurfaceTextureListener, Choreographer.FrameCallback {

    private final DMController controller;
    private boolean surfaceReady;
    /**
     * Stops a second frame callback from being posted while one is still pending.
     */
    private boolean frameScheduled;

    public DMTextureView(Context context) {
        this(context, null);
    }

    public DMTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // post runs scheduleFrame on the UI thread, where the flags here are read and the
        // Choreographer callback is posted.
        controller = new DMController(getResources().getDisplayMetrics().density, () -> post(this::scheduleFrame));
        // The view is not opaque, so the transparent clear in drawFrame shows the views beneath
        // it.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public DMController getController() {
        return controller;
    }

    private void scheduleFrame() {
        if (surfaceReady && !frameScheduled && controller.hasItems()) {
            frameScheduled = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Cleared first, so scheduleFrame can post the next frame.
        frameScheduled = false;
        if (!surfaceReady) return;
        Canvas canvas = lockCanvas();
        // If lockCanvas returns null, the frame is dropped. Nothing is rescheduled until another
        // add arrives or the surface becomes available again.
        if (canvas == null) return;
        boolean more;
        try {
            more = controller.drawFrame(canvas);
        } finally {
            // The canvas is posted even if drawing throws, so the surface is not left locked.
            unlockCanvasAndPost(canvas);
        }
        if (more) scheduleFrame();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        surfaceReady = true;
        // The size is set before the first frame, so lanes and the entry edge match the new
        // surface.
        controller.setSize(width, height);
        scheduleFrame();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        controller.setSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        surfaceReady = false;
        Choreographer.getInstance().removeFrameCallback(this);
        frameScheduled = false;
        controller.clear();
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
