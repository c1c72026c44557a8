/*
 * Injects the circleId extra into ManageFriendsActivity. Every registered TheRouter parser is
 * asked for an int named "circleId" with a default of 0. Any target that is not a
 * ManageFriendsActivity is left untouched.
 */
package com.almelor.cassava.module.circle;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@SuppressWarnings("ALL")
public class ManageFriendsActivity__TheRouter__Autowired {
    public static  final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";

    public static void  autowiredInject(Object target) {
        if (target instanceof ManageFriendsActivity) {
            ManageFriendsActivity activity = (ManageFriendsActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    // Parsers are tried in list order. Each non-null result overwrites the one
                    // before, so the last parser that answers wins.
                    Integer value =(Integer) parser.parse("int",
                        (Object)activity,
                        new AutowiredItem(
                        "int",
                        "circleId",
                        0,
                        "",
                        "com.almelor.cassava.module.circle.ManageFriendsActivity",
                        "circleId", false, "No desc."
                        )
                    );
                    if (value != null) {
                        activity.circleId = value;
                    }
                } catch (Exception e) {
                    // A failing parser is skipped. Its stack trace is printed only in debug mode,
                    // and the loop moves on to the next parser.
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
            }
        }
    }
}
