/*
 * Static accessors that each return a fixed page address or share text built only from string
 * literals, with no state kept between calls, so callers may use them in any order.
 */
package com.almelor.cassava.utils;

public class UrlUtils {

    public static String getMysteryBoxesH5Url() {
        // The part after '#' is a URL fragment, which browsers do not send to the server, so these
        // in-app links all load one page and differ only in the route it reads.
        return "http://app.mintly.example/#/app/backpack";
    }

    public static String getFollowH5Url() {
        return "http://app.mintly.example/#/app_following";
    }


    public static String getMiningRulesUrl() {
        return "http://app.mintly.example/#/rules/mining";
    }


    public static String getTrustCircleRules(){
        return "http://app.mintly.example/#/app_trust_circle_rules";
    }

    /**
     * Unlike the in-app routes, the policy and terms pages are fixed documents served over https.
     */
    public static String getPrivacyUrl() {
        return "https://cdn.mintly.example/public/Mintly_Privacy_Policy-dark.html";
    }

    public static String getTermsUrl() {
        return "https://cdn.mintly.example/public/Mintly_TC_AC-220927-dark.html";
    }

    public static String getStepsRules() {
        return "http://app.mintly.example/#/app_move_to_earn_rules";
    }

    /**
     * Returns a multi-line post: paragraphs are separated by blank lines made of two newlines, and
     * the closing link carries percent-encoded query values, with spaces written as %20.
     */
    public static String getShareNFT() {
        return "I have just built my first unique @MintlyApp #Solana Avatar, granting me access to earn #Web3 rewards on the Mintly app! Join in to mint and claim the rewards in the future!\n" +
                "\n" +
                "You can create yours today at: https://app.mintly.example/#/myAvatar.\n" +
                "\n" +
                "https://app" +  "." + "mintly.example/v1/account/avatar/share_page?title=Mintly%20Avatar&description=Unlock%20your%20passport%20to%20Web3%20rewards&image_url=https://cdn.hubsite.example/avatar/1421_1717380809.png&href=https://app-staging.hubsite.example/#/myAvatar/";
    }

}
