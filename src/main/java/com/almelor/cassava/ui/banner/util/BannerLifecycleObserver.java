/*
 * Extends the AndroidX LifecycleObserver marker with start, stop and destroy callbacks, each
 * receiving the LifecycleOwner whose state changed.
 */
package com.almelor.cassava.ui.banner.util;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BannerLifecycleObserver extends LifecycleObserver {

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
