/*
 * Registers two global TheRouter navigation hooks. One is a path fix handle that returns every
 * path unchanged. The other is a replace interceptor that sends routes marked needLogin to the
 * login route while the user is logged out.
 */
package com.almelor.cassava.utils;

import androidx.annotation.Nullable;

import com.therouter.router.NavigatorKt;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.therouter.router.interceptor.NavigatorPathFixHandle;
import com.therouter.router.interceptor.RouterReplaceInterceptor;

public class TheRouterUtils {
    public static void replacePath(){
        NavigatorKt.addNavigatorPathFixHandle(new NavigatorPathFixHandle() {
            @Override
            public String fix(@Nullable String s) {
                return s;
            }
        });

        NavigatorKt.addRouterReplaceInterceptor(new RouterReplaceInterceptor() {
            @Override
            public RouteItem replace(RouteItem routeItem) {
                try {
                    if (routeItem.getExtras() != null
                            && routeItem.getExtras().get("needLogin") != null
                            && Boolean.parseBoolean(routeItem.getExtras().get("needLogin").toString())){
                        if (UserUtils.INSTANCE.isLogin()) return routeItem;
                        // Not logged in: redirect to login, remembering the original destination
                        RouteItem routerLogin = RouteMapKt.matchRouteMap("/login");
                        routerLogin.addParams("next", routeItem.getPath());
                        return routerLogin;
                    }
                }catch (Exception ignored){
                }

                // Reached for routes without needLogin, and after any exception in the check,
                // which is swallowed, so the original route goes through unchanged.
                return routeItem;
            }
        });
    }
}
