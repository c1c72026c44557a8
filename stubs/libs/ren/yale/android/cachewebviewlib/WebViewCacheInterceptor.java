package ren.yale.android.cachewebviewlib;

import android.content.Context;

/** Stand-in for the CacheWebView library, which is not served here: only the members this app calls. */
public class WebViewCacheInterceptor {

    /** The cache settings; this stand-in keeps no cache, so there are none to set. */
    public static class Builder {

        public Builder(Context context) {
        }
    }
}
