/*
 * Static helpers: walking step targets and reward tiers, package and version lookups through
 * PackageManager, a persisted device id, touch-outside-view tests for dismissing the keyboard, a
 * mailto chooser, host extraction by regex, and a blocking HTML fetch wrapped as a
 * WebResourceResponse. The only shared mutable state is adCheckInEnabled. It starts false and is
 * written only by the asynchronous callbacks in loadIsShowAd, so it holds the last fetched value
 * once a request has finished.
 */
package com.almelor.cassava.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import com.almelor.cassava.bean.ConfigurationsBean;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.library.request.GetRequest;
import com.almelor.cassava.net.request.api.ConfigurationsApi;
import com.almelor.cassava.net.request.model.HttpData;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class AppUtils {

    public static int getWalkNum() {
        return 10000;
    }

    /**
     * Maps a step count to a tier: below 3000 gives 0, 3000–4999 gives 100, 5000–9999 gives 150,
     * and 10000 or more gives 200. For example, 4999 returns 100 and 5000 returns 150; negative
     * counts return 0.
     */
    public static int getWalkLeve(int walkNum) {
        if (walkNum < 3000) {
            return 0;
        } else if (walkNum >= 3000 && walkNum < 5000) {
            return 100;
        } else if (walkNum >= 5000 && walkNum < 10000) {
            return 150;
        } else {
            return 200;
        }
    }

    public static String adId() {
        return "ca-app-pub-3940256099942544/5354046379";
    }

    public static String getNeedHelpUrl() {
        return "http://app.sample-game.example/#/howToPlay";
    }

    public static int getBridgeVersion() {
        return 1;
    }

    /**
     * Callers reading this before loadIsShowAd's request completes see false.
     */
    public static boolean adCheckInEnabled = false;

    /**
     * Returns at once; the result arrives later on the EasyHttp listener tied to owner. A null
     * result or null data leaves the current value unchanged, while a failure or an exception
     * while reading resets it to false.
     */
    public static void loadIsShowAd(LifecycleOwner owner) {
        ((GetRequest) EasyHttp.get(owner).api(new ConfigurationsApi())).request(new OnHttpListener<HttpData<ConfigurationsBean>>() {
            @Override
            public void onSucceed(HttpData<ConfigurationsBean> result) {
                try {
                    if (result != null && result.getData() != null) {
                        adCheckInEnabled = result.getData().isAd_check_in_enabled();
                    }
                } catch (Exception e) {
                    adCheckInEnabled = false;
                }
            }

            @Override
            public void onFail(Exception e) {
                adCheckInEnabled = false;
            }
        });
    }

    /**
     * 获取渠道包
     */
    public static String getFlavor(Context mContext) {
        // Reads the "channel" entry from the application's manifest meta-data. An unknown package
        // name returns an empty string, and a missing key returns null.
        PackageManager packageManager = mContext.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT; // 系统版本号
    }

    public static String getVersionName(Context mContext) {
        try {
            // Returns null when the package lookup fails, so callers must handle a null name.
            PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public static String getUUID(Context mContext) {
        // The id is generated once, stored under "device_id", and returned unchanged on every
        // later call. The context argument plays no part.
        String id = KVUtils.INSTANCE.getString("device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            KVUtils.INSTANCE.put("device_id", id);
        }
        return id;
    }

    /**
     * 获取应用程序版本号
     */
    public static int getVersionCode(Context mContext) {
        try {
            PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // Returns -1 when the package lookup fails.
            return packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void sendEmail(Context context, String email) {
        Uri uri = Uri.parse("mailto:" + email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // The address is also added as the EXTRA_EMAIL extra, and the chooser lets the user pick
        // which mail app handles the mailto URI.
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        context.startActivity(Intent.createChooser(intent, "Choose Email"));
    }

    public static String getHost(String url) {
        if (url == null || url.trim().equals("")) {
            return "";
        }
        String host = "";
        try {
            Pattern p = Pattern.compile("(?<=//|)(([\\w-])+\\.)+[\\w-]+");
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {
                host = matcher.group();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * 判断包是否存在
     */
    public static boolean isPkgInstalled(Context context, String pkgName) {
        // Treats a package as installed only if it has a launch intent, so an installed package
        // without a launcher activity reports false.
        return context.getPackageManager().getLaunchIntentForPackage(pkgName) != null;
    }

    /**
     * 点击edittext之外的地方收起键盘
     */
    public static void hideKeyboard(MotionEvent event, View view, Activity a) {
        try {
            // Only an EditText can trigger hiding the keyboard. Its bounds come from
            // getLocationInWindow plus its width and height, and the keyboard hides when the touch
            // falls outside them.
            if (view != null && view instanceof EditText) {
                int[] leftTop = {0, 0};
                view.getLocationInWindow(leftTop);
                int left = leftTop[0], top = leftTop[1], bottom = top + view.getHeight(), right = left
                        + view.getWidth();
                if (event.getRawX() < left || event.getRawX() > right || event.getY() < top
                        || event.getRawY() > bottom) {
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) a
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isWithSpace(MotionEvent event, View view) {
        boolean isWithSpace = false;
        try {
            if (view != null) {
                int[] leftTop = {0, 0};
                view.getLocationInWindow(leftTop);
                int left = leftTop[0], top = leftTop[1], bottom = top + view.getHeight(), right = left
                        + view.getWidth();
                // True when the touch lies outside the view. For a view at left 100 and width 200,
                // right is 300, so a raw X of 350 gives true. A null view gives false.
                isWithSpace = event.getRawX() < left || event.getRawX() > right || event.getY() < top
                        || event.getRawY() > bottom;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWithSpace;
    }

    /**
     * Performs a blocking HTTP read on the calling thread, with 10-second connect and read
     * timeouts. It returns null for a malformed URL or any I/O error.
     */
    public static WebResourceResponse getWebView(String url) {

        HttpURLConnection connection = null;
        WebResourceResponse webResourceResponse = null;
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            URL url_ = new URL(url);
            connection = (HttpURLConnection) url_.openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // readLine strips line endings, so "\n" is added back. Only a line exactly equal to
            // "<head>" is followed by the upgrade-insecure-requests policy tag, which makes the
            // page request its http subresources over https. An indented "<head>" or one with
            // attributes gets no tag.
            while ((line = reader.readLine()) != null) {
                response.append(line).append("\n");
                if (line.equals("<head>")) {
                    response.append("<meta http-equiv=\"Content-Security-Policy\" content=\"upgrade-insecure-requests\">");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Map<String, String> headers = new HashMap<>();
        String type = null;
        // The MIME type comes from the URL's file extension. A URL with no extension leaves the
        // type null.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (fileExtension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        // These response headers are attached to every response built here.
        headers.put("Access-Control-Allow-Origin", "xxxxxx");
        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
        headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
        headers.put("Access-Control-Allow-Credentials", "true");

        // The constructor that takes a status code needs API 21. Below that level the method
        // returns null even after a successful read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webResourceResponse = new WebResourceResponse(type, "utf-8", 200, "OK", headers, new ByteArrayInputStream(response.toString().getBytes()));

        }
        return webResourceResponse;
    }

}
