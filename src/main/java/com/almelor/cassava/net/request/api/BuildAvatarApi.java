/*
 * Request with a chainable category id and a string-keyed map of
 * CheckAvatarIsExistApi.AvatarItemBean components. Its path, "account/avatar/default", is the same
 * one AvatarDefaultApi returns.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.util.Map;

public final class BuildAvatarApi implements IRequestApi {

    private int category_id;
    private Map<String, CheckAvatarIsExistApi.AvatarItemBean> components;


    public int getCategory_id() {
        return category_id;
    }

    public BuildAvatarApi setCategory_id(int category_id) {
        this.category_id = category_id;
        return this;
    }

    public Map<String, CheckAvatarIsExistApi.AvatarItemBean> getComponents() {
        return components;
    }

    /**
     * Stores the caller's map itself rather than a copy, and returns this so it can be chained
     * after setCategory_id.
     */
    public BuildAvatarApi setComponents(Map<String, CheckAvatarIsExistApi.AvatarItemBean> components) {
        this.components = components;
        return this;
    }

    @Override
    public String getApi() {
        return "account/avatar/default";
    }


}
