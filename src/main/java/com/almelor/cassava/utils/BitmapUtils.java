/*
 * Snapshots a laid-out view into an ARGB_8888 bitmap by drawing it onto a canvas, and writes a
 * bitmap into MediaStore's external images collection as a PNG.
 */
package com.almelor.cassava.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.OutputStream;

/**
 * View snapshots and saving pictures to the device's gallery.
 */
public class BitmapUtils {

    /**
     * Draws the laid-out view into a bitmap; null while the view has no size.
     */
    public static Bitmap getBitmapFromView(Context context, View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap as a PNG in the gallery's Pictures collection.
     */
    public static void save2Media(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The file name is the current time in milliseconds plus .png; the Pictures folder is set
        // only on Android 10 and later.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // With no row inserted there is nowhere to write, so the bitmap is silently not saved.
        if (uri == null) {
            return;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the inserted row so a failed write leaves no empty image entry; PNG is
            // lossless, so the quality of 100 has no effect.
            resolver.delete(uri, null, null);
        }
    }
}
