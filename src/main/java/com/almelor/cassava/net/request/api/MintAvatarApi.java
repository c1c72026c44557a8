/*
 * Holds one avatar_id, which is 0 until set, for the constant avatars mint path. The setter
 * returns void, so calls cannot be chained.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class MintAvatarApi implements IRequestApi {

    private int avatar_id;

    public int getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }

    @Override
    public String getApi() {
        return "avatars/mint";
    }
}
