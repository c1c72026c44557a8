/*
 * Supplies the values that a web page shown in the app exchanges with native code. These are a
 * user-agent string, a map of app and account details, and reply bodies keyed by the operation the
 * page asked for. A final check tells whether a page shares the origin of the page the app opened.
 * Every call reads current values from AppUtils and UserUtils; nothing is cached here.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class H5NativeUtils {

    public static String getUserAgent(Context context) {
        // Builds text of the form 'Cassava/<version name>/<bridge version>'.
        return "Cassava" + "/" + AppUtils.getVersionName(context) + "/" + AppUtils.getBridgeVersion();
    }

    /**
     * common h Map
     */
    public static Map<String, ?> getCommonMapData(Context context) {
        // String.valueOf turns the numbers into text, so the bridge version, SDK version and
        // account id reach the page as strings.
        Map<String, Object> commonMap = new HashMap<>();
        commonMap.put("bridgeVersion", String.valueOf(AppUtils.getBridgeVersion()));
        commonMap.put("appVersion", AppUtils.getVersionName(context));
        commonMap.put("sysVersion", String.valueOf(AppUtils.getSdkVersion()));
        commonMap.put("bundleId", context.getPackageName());
        commonMap.put("token", UserUtils.INSTANCE.getUserToken());
        commonMap.put("accountId", String.valueOf(UserUtils.INSTANCE.getUserId()));
        return commonMap;
    }

    /**
     * body Map
     */
    public static Map<String, Object> getBodyMapData(Context context, String opt, String body) {
        Map<String, Object> bodyMap = new HashMap<>();
        // opt is compared ignoring case; 'login' is the only branch that reports success 0, and
        // any unlisted operation falls through to success 1.
        if (opt.equalsIgnoreCase("getUserInfo")) {
            bodyMap.put("token", UserUtils.INSTANCE.getUserToken());
            bodyMap.put("accountId", String.valueOf(UserUtils.INSTANCE.getUserId()));
        } else if (opt.equalsIgnoreCase("login")) {
            bodyMap.put("success", 0);
        } else if (opt.equalsIgnoreCase("logout")) {
            bodyMap.put("success", 1);
        } else if (opt.equalsIgnoreCase("refreshNavigationBar")) {
            bodyMap.put("success", 1);
        } else if (opt.equalsIgnoreCase("openWebController")) {
            bodyMap.put("success", 1);
        } else if (opt.equalsIgnoreCase("bindSocialAccount")) {
            bodyMap.put("success", 1);
        } else if (opt.equalsIgnoreCase("signMessage")) {
            // For signing and transactions, the caller's body text is passed back unchanged as the
            // signature or the transaction hash.
            bodyMap.put("signature", body);
        } else if (opt.equalsIgnoreCase("sendTransaction")) {
            bodyMap.put("transactionHash", body);
        } else {
            bodyMap.put("success", 1);
        }
        return bodyMap;
    }

    /**
     * Whether the page at url has the origin (scheme, host and port) of trustedUrl, the page the app opened:
     * the bridges make wallet requests only for such a page.
     */
    public static boolean isSameOrigin(String url, String trustedUrl) {
        // String.valueOf turns a null url into the text 'null', which parses without a host, so a
        // null trustedUrl makes the check fail.
        Uri page = Uri.parse(String.valueOf(url));
        Uri trusted = Uri.parse(String.valueOf(trustedUrl));
        return trusted.getHost() != null && trusted.getHost().equalsIgnoreCase(page.getHost())
                && String.valueOf(trusted.getScheme()).equalsIgnoreCase(page.getScheme()) && trusted.getPort() == page.getPort();
    }


}
