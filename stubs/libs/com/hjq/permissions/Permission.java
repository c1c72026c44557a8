package com.hjq.permissions;

/** Stand-in for the XXPermissions library, which is not served here: the permission names this app uses. */
public final class Permission {

    public static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    private Permission() {}
}
