package com.almelor.cassava.bean;

/**
 * One entry of assets/http_router.json: a path that needs the user's authorisation, e.g.
 * "/user/info".
 */
public class HttpRouterItemBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
