package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/** Stand-in for the XXPermissions library, which is not served here: the result callback of a request. */
public interface OnPermissionCallback {

    /** Called when at least one permission is granted; allGranted tells whether every one was. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** Called when at least one permission is denied; doNotAskAgain when the system will not ask again. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
