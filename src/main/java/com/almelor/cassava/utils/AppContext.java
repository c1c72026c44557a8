package com.almelor.cassava.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private Context appContext;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /**
     * Also starts AppManager's tracking of live activities.
     */
    public void setAppContext(Context context) {
        appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            AppManager.register((Application) appContext);
        }
    }

    public Context getAppContext() {
        return appContext;
    }
}
