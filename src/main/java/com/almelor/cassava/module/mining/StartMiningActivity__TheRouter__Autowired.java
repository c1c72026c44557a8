/*
 * Copies the router's extras into the three non-private fields of StartMiningActivity
 * (continueDetail, pool_id, round_id). Each parser from TheRouter is asked for each field in turn,
 * and a non-null result is assigned, so a later parser overwrites a value set by an earlier one. A
 * field no parser resolves keeps its current value, which for the ints is 0 by default. Parse
 * failures are swallowed and printed only in debug mode, so a bad extra never stops the activity
 * from starting.
 */
package com.almelor.cassava.module.mining;

import com.almelor.cassava.module.mining.bean.StartMiningDetailBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class StartMiningActivity__TheRouter__Autowired {
    public static void autowiredInject(Object target) {
        // Targets of any other type are ignored.
        if (target instanceof com.almelor.cassava.module.mining.StartMiningActivity) {
            com.almelor.cassava.module.mining.StartMiningActivity activity = (com.almelor.cassava.module.mining.StartMiningActivity) target;
            for(AutowiredParser parser: TheRouter.getParserList()) {
                try {
                    Object value = parser.parse("com.almelor.cassava.module.mining.bean.StartMiningDetailBean", activity, new AutowiredItem("com.almelor.cassava.module.mining.bean.StartMiningDetailBean", "continueDetail", 0, "", "com.almelor.cassava.module.mining.StartMiningActivity", "continueDetail", false, "No desc."));
                    // A null result means this parser cannot supply the field, so the existing
                    // value is kept.
                    if (value != null) {
                        activity.continueDetail = (StartMiningDetailBean)value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                try {
                    Object value = parser.parse("int", activity, new AutowiredItem("int", "pool_id", 0, "", "com.almelor.cassava.module.mining.StartMiningActivity", "pool_id", false, "No desc."));
                    if (value != null) {
                        // Unboxing relies on the parser returning an Integer for the "int" type;
                        // any other type throws, and the catch below absorbs it.
                        activity.pool_id = (int)value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                try {
                    Object value = parser.parse("int", activity, new AutowiredItem("int", "round_id", 0, "", "com.almelor.cassava.module.mining.StartMiningActivity", "round_id", false, "No desc."));
                    if (value != null) {
                        activity.round_id = (int)value;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
            }

        }
    }

    public final static String TAG = "Created by kymjs, and APT Version is 1.2.1.";

    /**
     * Version string of the router's annotation processor.
     */
    public final static String THEROUTER_APT_VERSION = "1.2.1";
}
