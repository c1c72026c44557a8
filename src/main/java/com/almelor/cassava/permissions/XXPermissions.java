package com.almelor.cassava.permissions;

import android.content.Context;

/**
 * The app's own permission check; the work is done by com.hjq.permissions.XXPermissions.
 */
public class XXPermissions {

    public static boolean isGranted(Context context, String... permissions) {
        return com.hjq.permissions.XXPermissions.isGranted(context, permissions);
    }
}
