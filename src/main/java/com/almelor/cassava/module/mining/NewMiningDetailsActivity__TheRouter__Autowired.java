/*
 * Copies the integer route extras pool_id and round_id into a NewMiningDetailsActivity by giving
 * each registered TheRouter parser a try at each field. Any other target is ignored. A non-null
 * result overwrites the field, so a later parser in the list wins over an earlier one. Exceptions
 * are swallowed and only printed in debug mode.
 */
package com.almelor.cassava.module.mining;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class NewMiningDetailsActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";

    public static void autowiredInject(Object target) {
        if (target instanceof NewMiningDetailsActivity) {
            NewMiningDetailsActivity self = (NewMiningDetailsActivity) target;
            for(AutowiredParser parser : TheRouter.getParserList()){
                try {
                    Integer result = parser.parse("int", self, new AutowiredItem("int", "pool_id", 0, "", "com.almelor.cassava.module.mining.NewMiningDetailsActivity", "pool_id", false, "No desc."));
                    // A null result leaves the field at its current value.
                    if(result != null) {
                        self.pool_id = result;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                // Each field has its own try, so a failure on pool_id still lets round_id be
                // parsed.
                try {
                    Integer result = parser.parse("int", self, new AutowiredItem("int", "round_id", 0, "", "com.almelor.cassava.module.mining.NewMiningDetailsActivity", "round_id", false, "No desc."));
                    if(result != null) {
                        self.round_id = result;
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
