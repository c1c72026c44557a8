package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class AvatarListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "avatars2";
    }




}
