/*
 * Fills AvatarIndexActivity's referralInfoBean field for TheRouter: each registered
 * AutowiredParser is asked to parse a value for that field, and each non-null result is assigned.
 */
package com.almelor.cassava.module.avatar;

import com.almelor.cassava.bean.ReferralInfoBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Auto generate by TheRouter. don't modify it !
 */
public class AvatarIndexActivity__TheRouter__Autowired {

    public static final String TAG="Created by devhandle, and APT Version is 1.2.1.";

    public static final String THEROUTER_APT_VERSION = "1.2.1";

    public static void autowiredInject(Object target) {
        if (target instanceof AvatarIndexActivity) {
            AvatarIndexActivity t = (AvatarIndexActivity) target;
            Object obj = null;
            // The loop does not stop at the first match, so a later parser's non-null result
            // replaces an earlier one. A parser's exception is skipped and only printed in debug
            // mode.
            for (AutowiredParser impl: TheRouter.getParserList()) {
                try {
                    obj = impl.parse("com.almelor.cassava.bean.ReferralInfoBean", t, new AutowiredItem("com.almelor.cassava.bean.ReferralInfoBean", "referralInfoBean", 0, "", "com.almelor.cassava.module.avatar.AvatarIndexActivity", "referralInfoBean", false, "No desc."));
                    if (obj != null) {
                        t.referralInfoBean = (ReferralInfoBean) obj;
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
