/*
 * Static logging helpers that share one tag and are all gated by the DEBUG constant, so with it
 * false no call writes anything.
 */
package com.almelor.cassava.ui.banner.util;

import android.util.Log;

public class LogUtils {

    /**
     * A compile-time false here skips every guarded Log call; switching it to true makes each
     * helper emit under TAG.
     */
    private static final boolean DEBUG = false;
    public static final String TAG = "banner_log";

    public static void d(String message){
        if (DEBUG){
            Log.d(TAG, message);
        }
    }

    public static void w(String message){
        if (DEBUG){
            Log.d(TAG, message);
        }
    }

    public static void i(String message){
        if (DEBUG){
            Log.d(TAG, message);
        }
    }

    public static void v(String message){
        if (DEBUG){
            Log.d(TAG, message);
        }
    }

    public static void e(String message){
        if (DEBUG){
            Log.d(TAG, message);
        }
    }
}
