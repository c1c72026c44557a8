/*
 * Copies pool_id and round_id for a ContinueMiningActivity from the values that TheRouter's
 * registered parsers produce. Any other kind of target is ignored.
 */
package com.almelor.cassava.module.mining;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class ContinueMiningActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String TAG = "Created by routerdev, and " +
        "APT Version is 1.2.1.";
    public static void autowiredInject(Object target) {
        if (target instanceof ContinueMiningActivity) {
            ContinueMiningActivity targetObject = (ContinueMiningActivity) target;
            // Every registered parser is asked in turn, and each non-null result overwrites the
            // field. So the last parser that returns a value wins, and a null result keeps the
            // current value, which defaults to 0.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                // Each field has its own try block, so a failure on pool_id, including a
                // ClassCastException from the Integer cast, still lets round_id be read.
                // Exceptions are printed only when TheRouter is in debug mode.
                try {
                    Object ret0 = parser.parse("int", (Object) targetObject, new AutowiredItem("int", "pool_id", 0, "", "com.almelor.cassava.module.mining.ContinueMiningActivity", "pool_id", false, "No desc."));
                    if (ret0 != null) {
                        targetObject.pool_id = (Integer) ret0;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Object ret1 = parser.parse("int", (Object) targetObject, new AutowiredItem("int", "round_id", 0, "", "com.almelor.cassava.module.mining.ContinueMiningActivity", "round_id", false, "No desc."));
                    if (ret1 != null) {
                        targetObject.round_id = (Integer) ret1;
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
