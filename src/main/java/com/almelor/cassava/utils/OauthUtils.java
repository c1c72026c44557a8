/*
 * Extracts parts of OAuth-related URL strings by plain string splitting, returning an empty string
 * on null input or when a split finds nothing.
 */
package com.almelor.cassava.utils;

public class OauthUtils {
    public static String getDiscordCode(String authUrl) {
        String discordCode = "";
        if (authUrl == null) return "";

        try{
            // For cb?code=abc&state=1 this yields abc. Without code=, or with nothing after it,
            // index 1 is missing, and the caught exception leaves the empty result.
            discordCode = authUrl.split("code=")[1].split("&")[0];
        }catch (Exception e) {
            e.printStackTrace();
        }

        return discordCode;
    }

    public static String getDiscordPreOauthUrl(String authUrl) {
        String preUrl = "";
        try{
            // Takes the text between the first link= and the following ;end of this fixed string.
            preUrl = "intent://discordapp.page.link/?link=https://discord.gg/rythm?fingerprint%3D1074895737290235974%26attemptId%3D09ff2ca2-0c4e-4918-a37d-f487695f3f72&apn=com.discord&isi=985746746&ibi=com.hammerandchisel.discord&sd=Your+place+to+talk+with+communities+and+friends.&utm_source=invite&efr=1#Intent;package=com.google.android.gms;action=com.google.firebase.dynamiclinks.VIEW_DYNAMIC_LINK;scheme=https;S.browser_fallback_url=https://play.google.com/store/apps/details%3Fid%3Dcom.discord&pcampaignid%3Dfdl_long&url%3Dhttps://discord.gg/rythm%3Ffingerprint%253D1074895737290235974%2526attemptId%253D09ff2ca2-0c4e-4918-a37d-f487695f3f72;end;"
                    .split("link=")[1].split(";end")[0];
        }catch (Exception e) {
            e.printStackTrace();
        }
        return preUrl;
    }
}
