package com.almelor.cassava.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Sharing through the system share sheet, and to Twitter through its web intent.
 */
public class ShareUtils {

    /**
     * Shares the text; an image URL, when given, goes on a line after it.
     */
    public static void systemShare(Context context, String text, String imageUrl) {
        String content = TextUtils.isEmpty(imageUrl) ? text : text + "\n" + imageUrl;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content);
        start(context, Intent.createChooser(send, null));
    }

    /**
     * Opens a tweet draft with the text and, when given, the image URL as its link.
     */
    public static void shareTwitter(Context context, String text, String imageUrl) {
        Uri.Builder uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", text);
        if (!TextUtils.isEmpty(imageUrl)) {
            uri.appendQueryParameter("url", imageUrl);
        }
        start(context, new Intent(Intent.ACTION_VIEW, uri.build()));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
