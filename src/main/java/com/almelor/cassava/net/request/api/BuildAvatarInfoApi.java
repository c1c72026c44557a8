/*
 * Parameterless request descriptor whose getApi always returns the fixed path
 * "avatars/build_info".
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class BuildAvatarInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "avatars/build_info";
    }
}
