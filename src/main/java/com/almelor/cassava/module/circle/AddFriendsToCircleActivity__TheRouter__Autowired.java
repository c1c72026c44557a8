/*
 * Fills AddFriendsToCircleActivity.detailBean from TheRouter's autowired parsers and ignores any
 * other target object.
 */
package com.almelor.cassava.module.circle;

import com.almelor.cassava.module.circle.bean.CircleDetailBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * 这是一个自动生成的代码
 *
 * AddFriendsToCircleActivity 的参数自动注入实现
 */
public class AddFriendsToCircleActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static void autowiredInject(Object target) {
        if (target instanceof AddFriendsToCircleActivity) {
            AddFriendsToCircleActivity targetParent = (AddFriendsToCircleActivity) target;
            Object result;
            // Starting autowired parameter: detailBean
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    result = parser.parse("com.almelor.cassava.module.circle.bean.CircleDetailBean", targetParent, new AutowiredItem("com.almelor.cassava.module.circle.bean.CircleDetailBean", "detailBean", 0, "", "com.almelor.cassava.module.circle.AddFriendsToCircleActivity", "detailBean", false, "No desc."));
                    if (result != null) {
                        targetParent.detailBean = (CircleDetailBean) result;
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
