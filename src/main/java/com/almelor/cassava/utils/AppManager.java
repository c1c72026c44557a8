/*
 * Records each activity when it is created and drops it when it is destroyed, through one set of
 * application lifecycle callbacks, so the list holds activities in creation order. register must
 * run before the activities it should see are created. AppExit and finishActivity then walk that
 * list.
 */
package com.almelor.cassava.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, oldest first, kept through the application's lifecycle callbacks.
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<>();
    private static boolean registered;

    static synchronized void register(Application app) {
        // Repeated calls return here, so the callbacks are added only once and no activity is
        // recorded twice.
        if (registered) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    /**
     * Finishes every live activity, which closes the app.
     */
    public static void AppExit(Context context) {
        // A copy is walked so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The given activity is finished too, which covers one created before register ran and so
        // missing from the list.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Finishes every live activity of the class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // This is an exact class match: subclasses of cls are left running.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
