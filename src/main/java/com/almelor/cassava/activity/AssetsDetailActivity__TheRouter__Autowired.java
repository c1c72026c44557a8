/*
 * Assigns AssetsDetailActivity.assetsBean from route parameters by asking each AutowiredParser
 * registered with TheRouter to parse a WalletInfoBean under the name "assetsBean". Any other
 * target type is ignored.
 */
package com.almelor.cassava.activity;

import com.almelor.cassava.bean.WalletInfoBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class AssetsDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by apt-gen, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static void autowiredInject(Object target) {
        if (target instanceof AssetsDetailActivity) {
            AssetsDetailActivity thiz = (AssetsDetailActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    WalletInfoBean result = (WalletInfoBean) parser.parse("com.almelor.cassava.bean.WalletInfoBean", thiz, new AutowiredItem("com.almelor.cassava.bean.WalletInfoBean", "assetsBean", 0, "", "com.almelor.cassava.activity.AssetsDetailActivity", "assetsBean", false, "No desc."));
                    // Every parser is tried. Each non-null result overwrites the field, so the
                    // last parser that returns a value wins. Exceptions are swallowed and printed
                    // only in TheRouter debug mode.
                    if (result != null) {
                        thiz.assetsBean = result;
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
