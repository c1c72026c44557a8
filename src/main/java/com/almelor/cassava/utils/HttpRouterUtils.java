/*
 * Keeps a process-wide list of route entries loaded from http_router.json and answers whether a
 * key has a matching entry. Since the list starts empty, init must run before isHaveAuth can
 * return true. A blank file or a parse failure leaves the previous list in place.
 */
package com.almelor.cassava.utils;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.bean.HttpRouterItemBean;

import java.util.ArrayList;
import java.util.List;

public class HttpRouterUtils {

    private static volatile HttpRouterUtils instance;

    public static HttpRouterUtils getInstance() {
        if (instance == null) {
            synchronized (HttpRouterUtils.class) {
                if (instance == null) {
                    instance = new HttpRouterUtils();
                }
            }
        }
        return instance;
    }

    private List<HttpRouterItemBean> httpRouterBeanList = new ArrayList<>();

    public List<HttpRouterItemBean> getHttpRouterBeanList() {
        // Never returns null: a null field yields a new empty list that is not stored back.
        if (httpRouterBeanList == null) {
            return new ArrayList<>();
        }
        return httpRouterBeanList;
    }

    public void setHttpRouterBeanList(List<HttpRouterItemBean> httpRouterBeanList) {
        this.httpRouterBeanList = httpRouterBeanList;
    }

    /**
     * Matches an exact path with a leading slash, so key login matches only an entry whose path is
     * /login. A null or empty list returns false.
     */
    public boolean isHaveAuth(String key) {
        if (httpRouterBeanList == null || httpRouterBeanList.isEmpty()) {
            return false;
        } else {
            for (int i = 0; i < HttpRouterUtils.getInstance().getHttpRouterBeanList().size(); i++) {
                if (HttpRouterUtils.getInstance().getHttpRouterBeanList().get(i).getPath().equals("/" + key)) {

                    return true;
                }
            }
        }
        return false;
    }


    public void init(Context mContext) {
        try {
            String httpRouterJson = FileUtils.getJson("http_router.json", mContext);
            if (!StringUtils.isSpace(httpRouterJson)) {
                httpRouterBeanList = GsonUtils.fromJson(httpRouterJson, GsonUtils.getListType(HttpRouterItemBean.class));
            }
        } catch (Exception ignored) {

        }
    }
}
