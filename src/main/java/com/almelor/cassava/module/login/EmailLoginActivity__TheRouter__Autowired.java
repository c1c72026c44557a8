/*
 * Copies the route parameter "next" into EmailLoginActivity.next. It asks each parser in
 * TheRouter's list to read it as a String, so later non-null results overwrite earlier ones. A
 * null result leaves the field unchanged. Parser exceptions are swallowed and printed only in
 * debug mode. A source that is not an EmailLoginActivity is ignored.
 */
package com.almelor.cassava.module.login;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class EmailLoginActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";

    public static void autowiredInject(final Object source) {
        if (source instanceof EmailLoginActivity) {
            com.almelor.cassava.module.login.EmailLoginActivity $autowired$this$ = (com.almelor.cassava.module.login.EmailLoginActivity) source;
            for (AutowiredParser $autowired$parser : TheRouter.getParserList()) {
                try {
                    Object $$autowired$tmp$ = null;
                    $$autowired$tmp$ = $autowired$parser.parse("java.lang.String",$autowired$this$,new AutowiredItem("java.lang.String","next",0,"","com.almelor.cassava.module.login.EmailLoginActivity","next",false,"No desc."));
                    if ($$autowired$tmp$ != null) {
                        $autowired$this$.next = ((String)$$autowired$tmp$);
                    }
                } catch (Exception $autowired$e) {
                    if (TheRouter.isDebug()) {
                        $autowired$e.printStackTrace();
                    }
                }
            }
        }
    }
}
