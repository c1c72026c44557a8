/*
 * Request for "avatars/build_and_mint" that carries an int category id and a map of component
 * entries keyed by string, using CheckAvatarIsExistApi.AvatarItemBean as the value type.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.util.Map;

public final class BuildAndMintAvatarApi implements IRequestApi {

    private int category_id;
    private Map<String, CheckAvatarIsExistApi.AvatarItemBean> components;


    public int getCategory_id() {
        return category_id;
    }

    /**
     * Both setters return this, so calls chain, for example new
     * BuildAndMintAvatarApi().setCategory_id(3).setComponents(map).
     */
    public BuildAndMintAvatarApi setCategory_id(int category_id) {
        this.category_id = category_id;
        return this;
    }

    public Map<String, CheckAvatarIsExistApi.AvatarItemBean> getComponents() {
        return components;
    }

    public BuildAndMintAvatarApi setComponents(Map<String, CheckAvatarIsExistApi.AvatarItemBean> components) {
        // The map reference is stored as given, not copied, so the caller's later changes to it
        // show through getComponents.
        this.components = components;
        return this;
    }

    @Override
    public String getApi() {
        return "avatars/build_and_mint";
    }

}
