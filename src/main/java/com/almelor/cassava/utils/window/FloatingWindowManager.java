package com.almelor.cassava.utils.window;

import android.app.Application;

/**
 * Keeps the application, whose context a floating window is added with.
 */
public class FloatingWindowManager {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
