// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

public class UniPassSDKOptions {
    private final Context context;
    private final AppCompatActivity activity;
    private final Environment environment;
    private final Uri redirectUrl;
    private final String walletUrl;
    private final AppSettings appSettings;

    public UniPassSDKOptions(Context context, AppCompatActivity activity, Environment environment,
                             Uri redirectUrl, String walletUrl, AppSettings appSettings) {
        this.context = context;
        this.activity = activity;
        this.environment = environment;
        this.redirectUrl = redirectUrl;
        this.walletUrl = walletUrl;
        this.appSettings = appSettings;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }
}
