/*
 * Routes deep-link strings to app screens. dealScheme parses strings that start with "cassava" as
 * a URI. It dispatches first on a substring of the host (tabBar, referral, native, web, event,
 * main) and then on the path. From there it starts activities with Intents, passes the path to
 * TheRouter as a route, or posts "request_global_login" on XZEventBus when the target needs a
 * signed-in user. Strings that start with "http" go to the system as ACTION_VIEW. JSON arrives in
 * a "query={...}" parameter; the "query=" prefix is stripped and Gson parses the rest into a bean
 * per target. dealFlutterScheme does a similar dispatch from a map with "event" and "path" keys.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.almelor.cassava.MainActivity;
import com.almelor.cassava.activity.AvatarActivity;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.ChooseYouAvatarActivity;
import com.almelor.cassava.activity.CommunityDetailActivity;
import com.almelor.cassava.activity.MysteryBoxListActivity;
import com.almelor.cassava.activity.RecommendCircleActivity;
import com.almelor.cassava.activity.UserInfoActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.BeginnerGuideBean;
import com.almelor.cassava.bean.ReferralCodeBean;
import com.almelor.cassava.bean.UrlSchemeAvatarTypeBean;
import com.almelor.cassava.bean.UrlSchemeCommunityDetailBean;
import com.almelor.cassava.bean.UrlSchemeLoginBean;
import com.almelor.cassava.bean.UrlSchemeWebBean;
import com.almelor.cassava.module.invite.InviteFriendsActivity;
import com.almelor.cassava.module.main.AnswerWebViewActivity;
import com.google.gson.Gson;
import com.therouter.TheRouter;

import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

public class AppUrlSchemeUtils {

    /**
     * Host checks use contains() and run in a fixed order, and the first match wins. A host
     * containing both "native" and "web" is handled as native. A null or empty string returns at
     * once.
     */
    public static void dealScheme(Context mContext, String schemeUrl) {
        if (TextUtils.isEmpty(schemeUrl)) {
            return;
        }
        Log.e("schemeUrl", schemeUrl);
        // The whole cassava branch sits in one try. A null host or path, malformed JSON, or a null
        // bean therefore throws, the exception is printed, and nothing opens.
        if (schemeUrl.startsWith("cassava")) {
            try {
                Uri uri = Uri.parse(schemeUrl);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                String query = uri.getQuery();
                // Uri.getQuery returns the decoded query. Replacing "query={" with "{" turns
                // query={"referralCode":"A1"} into {"referralCode":"A1"}, which Gson can parse
                // directly.
                if (query != null) {
                    query = query.replace("query={", "{");
                }
                if (host.contains("tabBar") || host.contains("tabbar")) {
                    // Each path is matched case-insensitively, with or without the leading slash
                    // that Uri.getPath normally keeps.
                    if (path.equalsIgnoreCase("home") || path.equalsIgnoreCase("/home")) {
                        try {
                            // The false argument keeps MainActivity itself and finishes only the
                            // activities stacked above it. A failure here is swallowed so that the
                            // outer handler never sees it.
                            ActivityUtils.finishToActivity(MainActivity.class, false);
                        } catch (Exception e) {
                        }
                    } else if (path.equalsIgnoreCase("accountCenter") || path.equalsIgnoreCase("/accountCenter")) {
                        // The route string is the path exactly as received, including any leading
                        // slash, so the registered route must match that form.
                        TheRouter.build(path).navigation();
                    } else if (path.equalsIgnoreCase("tasks") || path.equalsIgnoreCase("/tasks")) {
                        TheRouter.build(path).navigation();
                    } else if (path.equalsIgnoreCase("communities") || path.equalsIgnoreCase("/communities")) {
                        TheRouter.build(path).navigation();
                    } else if (path.equalsIgnoreCase("credits") || path.equalsIgnoreCase("/credits")) {
                        TheRouter.build(path).navigation();
                    } else if (path.equalsIgnoreCase("earning") || path.equalsIgnoreCase("/earning")) {
                        try {
                            ActivityUtils.finishToActivity(MainActivity.class, false);
                        } catch (Exception e) {
                        }
                    }
                } else if (host.contains("referral")) {
                    // Gson returns null for a null query, and that skips the whole block.
                    // Otherwise the code is stored under "referral_code" before the login request,
                    // so it is already saved when a signed-out user signs in.
                    ReferralCodeBean referralCodeBean = new Gson().fromJson(query, ReferralCodeBean.class);
                    if (referralCodeBean != null) {
                        KVUtils.INSTANCE.put("referral_code", referralCodeBean.getReferralCode());
                        if (!UserUtils.INSTANCE.isLogin()) {
                            XZEventBus.INSTANCE.submitValue("request_global_login", "");
                        }
                    }
                } else if (host.contains("native")) {
                    if (path.equalsIgnoreCase("communities") || path.equalsIgnoreCase("/communities")) {
                        TheRouter.build(path).navigation();
                    } else if (path.equalsIgnoreCase("login") || path.equalsIgnoreCase("/login")) {
                        XZEventBus.INSTANCE.submitValue("request_global_login", "");
                    } else if (path.equalsIgnoreCase("referral") || path.equalsIgnoreCase("/referral")) {
                        TheRouter.build(path).navigation();
                    } else if (path.equalsIgnoreCase("mysteryboxList") || path.equalsIgnoreCase("/mysteryboxList")) {
                        Intent intent = new Intent(mContext, MysteryBoxListActivity.class);
                        mContext.startActivity(intent);
                    } else if (path.equalsIgnoreCase("communityDetail") || path.equalsIgnoreCase("/communityDetail")) {
                        // Opening a community detail requires login. The name and URL extras are
                        // sent as empty strings, so the detail screen has only the id and code to
                        // go on.
                        if (UserUtils.INSTANCE.isLogin()) {
                            // With no query the bean is null, getId() throws, and the outer catch
                            // stops the navigation.
                            UrlSchemeCommunityDetailBean urlSchemeCommunityDetailBean = new Gson().fromJson(query, UrlSchemeCommunityDetailBean.class);
                            Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                            intent.putExtra("id", urlSchemeCommunityDetailBean.getId());
                            intent.putExtra("name", "");
                            intent.putExtra("code", urlSchemeCommunityDetailBean.getCode());
                            intent.putExtra("community_url", "");
                            intent.putExtra("community_url_path", "");
                            mContext.startActivity(intent);
                        } else
                            XZEventBus.INSTANCE.submitValue("request_global_login", "");
                    } else if (path.equalsIgnoreCase("MyAvatar") || path.equalsIgnoreCase("/MyAvatar")) {
                        UrlSchemeLoginBean urlSchemeLoginBean = new Gson().fromJson(query, UrlSchemeLoginBean.class);
                        // Only needLogin == 1 gates on login. A missing query, or any other value,
                        // opens AvatarActivity directly.
                        if (urlSchemeLoginBean != null && urlSchemeLoginBean.getNeedLogin() == 1) {
                            if (UserUtils.INSTANCE.isLogin()) {
                                mContext.startActivity(new Intent(mContext, AvatarActivity.class));
                            } else
                                XZEventBus.INSTANCE.submitValue("request_global_login", "");
                        } else {
                            mContext.startActivity(new Intent(mContext, AvatarActivity.class));
                        }
                    } else if (path.equalsIgnoreCase("avatarType") || path.equalsIgnoreCase("/avatarType")) {
                        UrlSchemeAvatarTypeBean urlSchemeAvatarTypeBean = new Gson().fromJson(query, UrlSchemeAvatarTypeBean.class);
                        Intent intent = new Intent(mContext, ChooseYouAvatarActivity.class);
                        intent.putExtra("rebuild_flag", false);
                        // build_finish falls back to 0 when the link carries no query.
                        intent.putExtra("build_finish", urlSchemeAvatarTypeBean != null ? urlSchemeAvatarTypeBean.getFinishedReturn() : 0);
                        mContext.startActivity(intent);
                    } else if (path.equalsIgnoreCase("pedometer") || path.equalsIgnoreCase("/pedometer")) {
                        TheRouter.build(path).navigation();
                    } else if (path.equalsIgnoreCase("tasks") || path.equalsIgnoreCase("/tasks")) {
                        TheRouter.build(path).navigation();
                    } else if (path.equalsIgnoreCase("newbieTask") || path.equalsIgnoreCase("/newbieTask")) {
                        //小白任务
                        try {
                            // The inner try means a JSON parse failure also skips the navigation
                            // on the next lines. When "from" is non-empty it is saved as
                            // "channelFrom" before the screen opens.
                            BeginnerGuideBean guideBean = new Gson().fromJson(query, BeginnerGuideBean.class);
                            if (guideBean != null && !TextUtils.isEmpty(guideBean.getFrom())) {
                                Log.e("外部来源", guideBean.getFrom());
                                KVUtils.INSTANCE.put("channelFrom", guideBean.getFrom());
                            }
                            TheRouter.build(path).navigation();
                        } catch (Exception e) {

                        }
                    } else if (path.equalsIgnoreCase("myAvatarList") || path.equalsIgnoreCase("/myAvatarList")) {
                        TheRouter.build(path).navigation();
                    } else {
                        // Any native path not listed above is passed to TheRouter unchanged.
                        TheRouter.build(path).navigation();
                    }
                    Log.e("path", path);
                } else if (host.contains("web")) {
                    // java.net.URL rejects unknown protocols, so the scheme is swapped to https
                    // just to let URL split the query from the fragment. The rewritten string is
                    // also what the "quizLoading" checks below search.
                    schemeUrl = schemeUrl.replace("cassava://", "https://");
                    URL url = new URL(schemeUrl);
                    // URL.getQuery returns the still-encoded query, which is why URLDecoder runs
                    // next. getRef returns the text after '#', or null when there is none.
                    String urlQuery = url.getQuery();
                    String urlTreaty = url.getRef();
                    // With no fragment only the query is decoded. A link with no query at all
                    // makes URLDecoder.decode receive null and throw, and the outer catch absorbs
                    // it.
                    if (TextUtils.isEmpty(urlTreaty)) {
                        query = URLDecoder.decode(urlQuery, "UTF-8");
                        query = query.replace("query={", "{");
                        UrlSchemeWebBean urlSchemeWebBean = new Gson().fromJson(query, UrlSchemeWebBean.class);
                        // A null bean throws here and the outer catch absorbs it. needLogin == 1
                        // requires a signed-in user; otherwise a login request is posted instead.
                        if (urlSchemeWebBean.getNeedLogin() == 1) {
                            if (UserUtils.INSTANCE.isLogin()) {
                                Intent intent;
                                // The test runs on the whole link, including the embedded target
                                // URL. Any occurrence of "quizLoading" therefore selects
                                // AnswerWebViewActivity.
                                if (schemeUrl.contains("quizLoading")) {
                                    intent = new Intent(mContext, AnswerWebViewActivity.class);
                                } else {
                                    intent = new Intent(mContext, CassavaWebViewActivity.class);
                                }
                                intent.putExtra("url", urlSchemeWebBean.getUrl());
                                intent.putExtra("title", urlSchemeWebBean.getTitle());
                                // auto_title is true only when autoTitle equals 1; 0 or any other
                                // value gives false.
                                intent.putExtra("auto_title", urlSchemeWebBean.getAutoTitle() == 1);
                                mContext.startActivity(intent);
                            } else
                                XZEventBus.INSTANCE.submitValue("request_global_login", "");
                        } else {
                            Intent intent;
                            if (schemeUrl.contains("quizLoading")) {
                                intent = new Intent(mContext, AnswerWebViewActivity.class);
                            } else {
                                intent = new Intent(mContext, CassavaWebViewActivity.class);
                            }
                            intent.putExtra("url", urlSchemeWebBean.getUrl());
                            intent.putExtra("title", urlSchemeWebBean.getTitle());
                            intent.putExtra("auto_title", urlSchemeWebBean.getAutoTitle() == 1);
                            mContext.startActivity(intent);
                        }

                    } else {
                        query = URLDecoder.decode(urlQuery + "#" + urlTreaty, "UTF-8");
                        query = query.replace("query={", "{");
                        UrlSchemeWebBean urlSchemeWebBean = new Gson().fromJson(query, UrlSchemeWebBean.class);
                        if (urlSchemeWebBean.getNeedLogin() == 1) {
                            if (UserUtils.INSTANCE.isLogin()) {
                                Intent intent;
                                if (schemeUrl.contains("quizLoading")) {
                                    intent = new Intent(mContext, AnswerWebViewActivity.class);
                                } else {
                                    intent = new Intent(mContext, CassavaWebViewActivity.class);
                                }
                                intent.putExtra("url", urlSchemeWebBean.getUrl());
                                intent.putExtra("title", urlSchemeWebBean.getTitle());
                                intent.putExtra("auto_title", urlSchemeWebBean.getAutoTitle() == 1);
                                mContext.startActivity(intent);
                            } else
                                XZEventBus.INSTANCE.submitValue("request_global_login", "");
                        } else {
                            Intent intent;
                            if (schemeUrl.contains("quizLoading")) {
                                intent = new Intent(mContext, AnswerWebViewActivity.class);
                            } else {
                                intent = new Intent(mContext, CassavaWebViewActivity.class);
                            }
                            intent.putExtra("url", urlSchemeWebBean.getUrl());
                            intent.putExtra("title", urlSchemeWebBean.getTitle());
                            intent.putExtra("auto_title", urlSchemeWebBean.getAutoTitle() == 1);
                            mContext.startActivity(intent);
                        }
                    }
                } else if (host.contains("event")) {
                    // Each event path opens a settings screen only when the related HomeUtils
                    // check reports the permission as missing; otherwise nothing happens.
                    if (path.equalsIgnoreCase("notificationAuth") || path.equalsIgnoreCase("/notificationAuth")) {
                        //跳转设置页面
                        if (!HomeUtils.checkNotification(mContext)) {
                            NotificationsUtils.gotoSet(mContext);
                        }
                    } else if (path.equalsIgnoreCase("motionAuth") || path.equalsIgnoreCase("/motionAuth")) {
                        //跳转设置页面
                        if (!HomeUtils.checkWalkPermission(mContext)) {
                            // Opens this app's system details page, where the user grants the
                            // permission by hand.
                            PermissionUtils.launchAppDetailsSettings();
                        }
                    } else {
                        // Other event paths are passed to TheRouter as a route.
                        TheRouter.build(path).navigation();
                    }
                } else if (host.contains("main")) {
                    try {
                        ActivityUtils.finishToActivity(MainActivity.class, false);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (schemeUrl.startsWith("http") || schemeUrl.startsWith("https")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(schemeUrl));
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (schemeUrl.startsWith("toPage")) {

        }
    }

    /**
     * Both data and its "event" value must be non-null, because switching on a null String throws
     * NullPointerException and this method has no catch. Unknown events do nothing.
     */
    public static void dealFlutterScheme(Context mContext, Map<String, String> data) {
        String event = data.get("event");
        String firstPath = data.get("path");
        switch (event) {
            case "web":
                // The "path" value is used directly as the page URL, with no title or login check.
                Intent webIntent = new Intent(mContext, CassavaWebViewActivity.class);
                webIntent.putExtra("url", firstPath);
                mContext.startActivity(webIntent);
                break;
            case "InviteFriendsActivity":
                // Login-gated events post "request_global_login" instead of opening the screen
                // when no user is signed in.
                if (UserUtils.INSTANCE.isLogin()) {
                    InviteFriendsActivity.Companion.startToCircle(mContext);
                } else {
                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                }
                break;
            case "RecommendCircleActivity":
                if (UserUtils.INSTANCE.isLogin()) {
                    RecommendCircleActivity.Companion.start(mContext);
                } else {
                    XZEventBus.INSTANCE.submitValue("request_global_login", "");
                }
                break;
            case "toLogin":
                XZEventBus.INSTANCE.submitValue("request_global_login", "");
                break;
            case "userInfoPage":
                // The user info page opens without any login check.
                Intent userInfo = new Intent(mContext, UserInfoActivity.class);
                mContext.startActivity(userInfo);
                break;
        }
    }
}
