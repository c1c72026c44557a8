package com.almelor.cassava.utils;

import android.graphics.Bitmap;

/**
 * Hands the avatar being edited from the build screen to its dialog.
 */
public class DataService {

    private static final DataService INSTANCE = new DataService();

    private Bitmap editBitmap;

    public static DataService getInstance() {
        return INSTANCE;
    }

    public void setEditBitmap(Bitmap bitmap) {
        editBitmap = bitmap;
    }

    public Bitmap getEditBitmap() {
        return editBitmap;
    }
}
