// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public class AppSettings {
    private final ChainType chain;
    private final String appName;
    private final String appIcon;
    private final UniPassTheme theme;

    public AppSettings(ChainType chain, String appName, String appIcon, UniPassTheme theme) {
        this.chain = chain;
        this.appName = appName;
        this.appIcon = appIcon;
        this.theme = theme;
    }

    public ChainType getChain() {
        return chain;
    }

    public String getAppName() {
        return appName;
    }
}
