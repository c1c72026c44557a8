/*
 * Describes a request to the avatars/set_profile path whose only field is an int avatar_id, read
 * and written through its getter and setter.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class SetAvatarProfileApi implements IRequestApi {
    /**
     * Stays 0 until setAvatar_id is called.
     */
    private int avatar_id;



    public int getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }



    @Override
    public String getApi() {
        return "avatars/set_profile";
    }

}
