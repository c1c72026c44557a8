/*
 * Wraps one FirebaseAnalytics handle in a lazily created singleton and turns app events into named
 * Firebase events with string parameter bundles. The events cover screen views, clicks, searches,
 * HTTP calls, registration, login, and click events forwarded from Flutter as maps. Most methods
 * silently drop an event when a required string is null or empty. Several also attach the app
 * version and a uuid, read through AppUtils from AppContext's application context. flutterLog only
 * unpacks a map and routes it to the banner or list click logger.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AnalyticsInstance {

    /**
     * This field is set once in the constructor. Every logging method still checks it for null and
     * does nothing when it is null.
     */
    private FirebaseAnalytics analytics;
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AnalyticsInstance instance = null;

    private AnalyticsInstance(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Only the context from the first call ever reaches FirebaseAnalytics. Contexts passed on
     * later calls are ignored.
     */
    public static AnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsInstance.class) {
                if (instance == null) {
                    instance = new AnalyticsInstance(context);
                }
            }
        }
        return instance;
    }

    public void logScreenView(String screenName, String screenClass) {
        // TextUtils.isEmpty treats null and "" alike, so a missing screen name or class logs
        // nothing.
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(screenClass)) {
            if (analytics != null) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
                // The version and uuid come from AppContext's application context, not from the
                // context given to getInstance.
                params.putString("appVersion", AppUtils.getVersionName(AppContext.getInstance().getAppContext()));
                params.putString("uuid", AppUtils.getUUID(AppContext.getInstance().getAppContext()));
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
            }
        }
    }

    public void logClickItem(String screenName, String itemType) {
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(itemType)) {
            if (analytics != null) {
                Bundle params = new Bundle();
                params.putString("screen_name", screenName);
                params.putString("item_type", itemType);
                analytics.logEvent("click_item", params);
            }
        }
    }

    public void logClickListItem(String screenName, String itemType, String index, String item_id) {
        // All four values must be non-empty, including item_id, or no event is sent.
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(item_id) && !TextUtils.isEmpty(itemType) && !TextUtils.isEmpty(index)) {
            if (analytics != null) {
                Bundle params = new Bundle();
                params.putString("screen_name", screenName);
                params.putString("item_type", itemType);
                params.putString("index", index);
                params.putString("item_id", item_id);
                analytics.logEvent("click_list_item", params);
            }
        }
    }

    public void logClickBannerItem(String screenName, String itemType, String index, String item_id, String item_detail_link, String item_name) {
        // Only screen name, type and index are required here. item_id, the detail link and the
        // name are put into the bundle as given, even when null or empty.
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(itemType) && !TextUtils.isEmpty(index)) {
            if (analytics != null) {
                Bundle params = new Bundle();
                params.putString("screen_name", screenName);
                params.putString("item_type", itemType);
                params.putString("index", index);
                params.putString("item_id", item_id);
                params.putString("item_detail_link", item_detail_link);
                params.putString("item_name", item_name);
                analytics.logEvent("click_banner_item", params);
            }
        }
    }

    /**
     * The search text is sent under the key search_term, alongside the screen and search type. All
     * three values must be non-empty.
     */
    public void logSearch(String screenName, String key, String searchType) {
        if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(searchType)) {
            if (analytics != null) {
                Bundle params = new Bundle();
                params.putString("screen_name", screenName);
                params.putString("search_term", key);
                params.putString("search_type", searchType);
                analytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
            }
        }
    }

    public void setUserId(String guestUid) {
        if (analytics != null) {
            analytics.setUserId(guestUid);
        }
    }

    /**
     * This method has no input checks, so every argument is put into the bundle as given. The
     * event is sent whenever analytics exists.
     */
    public void logHttp(String url, String errorCode, String method, String businessCode, long duration) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString("http_url", url);
            params.putString("http_code", errorCode);
            params.putString("http_method", method);
            params.putString("business_code", businessCode);
            // Converts milliseconds to seconds as a float. For example, 1500 ms becomes 1.5 and
            // 250 ms becomes 0.25.
            float durationSeconds = (float) duration / (float) 1000;
            Log.e("----", durationSeconds + "");
            params.putFloat("duration", durationSeconds);
            params.putString("appVersion", AppUtils.getVersionName(AppContext.getInstance().getAppContext()));
            analytics.logEvent("http_event", params);
        }
    }

    /**
     * 用户注册成功埋点
     *
     * @param screen_name 屏幕名称
     * @param type        注册渠道
     * @param register    注册类型
     */
    public void logRegisterItem(String screen_name, String type, String register, String used_referral_code, String referral_code) {
        Log.e("screenName", String.valueOf(screen_name));
        Log.e("channel", type);
        Log.e("register_type", register);
        // Only the register type and channel are required. The screen name and both referral codes
        // may be null or empty and are still put into the bundle.
        if (!TextUtils.isEmpty(register) && !TextUtils.isEmpty(type)) {
            if (analytics != null) {
                Bundle params = new Bundle();
                params.putString("screen_name", screen_name);
                params.putString("register_type", register);
                params.putString("channel_source", type);
                params.putString("appVersion", AppUtils.getVersionName(AppContext.getInstance().getAppContext()));
                params.putString("uuid", AppUtils.getUUID(AppContext.getInstance().getAppContext()));
                params.putString("used_referral_code", used_referral_code);
                params.putString("referral_code", referral_code);
                // channelFrom comes from KVUtils storage and is added only when it holds text.
                // Otherwise the key is left out of the bundle entirely.
                String channelFrom = KVUtils.INSTANCE.getString("channelFrom");
                if (channelFrom != null && !TextUtils.isEmpty(channelFrom)) {
                    params.putString("channelFrom", channelFrom);
                }
                analytics.logEvent("register", params);
            }
        }
    }

    /**
     * 用户登录成功埋点
     *
     * @param screen_name 屏幕名称
     * @param channel     登录渠道
     * @param login       登录类型
     */
    public void logLoginItem(String screen_name, String channel, String login) {
        Log.e("screenName", String.valueOf(screen_name));
        Log.e("channel", channel);
        Log.e("login_type", login);
        // Login takes the same path as registration: it needs a login type and channel, adds
        // version, uuid and an optional channelFrom, and is sent as "login".
        if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(channel)) {
            if (analytics != null) {
                Bundle params = new Bundle();
                params.putString("screen_name", screen_name);
                params.putString("login_type", login);
                params.putString("channel_source", channel);
                params.putString("appVersion", AppUtils.getVersionName(AppContext.getInstance().getAppContext()));
                params.putString("uuid", AppUtils.getUUID(AppContext.getInstance().getAppContext()));
                String channelFrom = KVUtils.INSTANCE.getString("channelFrom");
                if (channelFrom != null && !TextUtils.isEmpty(channelFrom)) {
                    params.putString("channelFrom", channelFrom);
                }
                analytics.logEvent("login", params);
            }
        }
    }

    public void flutterLog(Map<String, Object> arguments) {

        // Each map value is turned into text with toString. A numeric index sent from Flutter,
        // such as 3, therefore arrives as "3".
        String eventType = arguments.get("type").toString();
        String screen_name = arguments.get("screenName").toString();
        String item_type = arguments.get("item_type").toString();
        String index = arguments.get("index").toString();
        String item_detail_link = arguments.get("item_detail_link").toString();
        String item_id = arguments.get("item_id").toString();
        String item_name = arguments.get("item_name").toString();


        if (arguments != null && !TextUtils.isEmpty(eventType)) {
            // Only "click_banner_item" and "click_list_item" produce events. Any other type is
            // ignored.
            switch (eventType) {
                case "click_banner_item":
                    logClickBannerItem(screen_name, item_type, index, item_id, item_detail_link, item_name);
                    break;
                case "click_list_item":
                    logClickListItem(screen_name, item_type, index, item_id);
                    break;
                default:
                    break;
            }
        }

    }
}
