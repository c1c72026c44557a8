/*
 * Loads an image URL into an ImageView with Glide.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading tool class
 */
public class ImageLoader {
    public static void loadImage(Context mContext, String iconUrl, ImageView icon, int errIcon) {
        // errIcon serves as placeholder while loading, as error image on failure, and as fallback
        // when iconUrl is null.
        Glide.with(mContext).load(iconUrl)
                .error(errIcon)
                .placeholder(errIcon)
                .fallback(errIcon)
                .into(icon);
    }
}
