/*
 * Injects the assetsBean field of a WalletTransferActivity by asking every parser registered with
 * TheRouter to produce a WalletInfoBean for that field. Parsers run in list order, and each
 * non-null result overwrites the field, so the last parser that returns a value wins. A failing
 * parser is skipped, and its stack trace is printed only in debug mode.
 */
package com.almelor.cassava.activity;

import com.almelor.cassava.bean.WalletInfoBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class WalletTransferActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String TAG = "Created by jdoe, and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(final Object instance) {
        // Any other object is ignored, and nothing is injected into it.
        if (instance instanceof WalletTransferActivity) {
            final WalletTransferActivity t = (WalletTransferActivity) instance;

            for (AutowiredParser parser: TheRouter.getParserList()) {
                try {
                    final WalletInfoBean assetsBean = (WalletInfoBean) parser.parse("com.almelor.cassava.bean.WalletInfoBean", instance, new AutowiredItem("com.almelor.cassava.bean.WalletInfoBean",
                                    "assetsBean",
                                    0,
                                    "",
                                    "com.almelor.cassava.activity.WalletTransferActivity",
                                    "assetsBean",
                                    false,
                                    "No desc."));
                    // A null result keeps the value set by an earlier parser or the activity's own
                    // default instead of clearing it.
                    if (assetsBean != null) {
                        t.assetsBean = assetsBean;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
