/*
 * Returns the fixed path move/share/info from getApi, and the class declares no fields of its own.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * 好友分享任务
 */
public final class ShareStepApi implements IRequestApi {
    @Override
    public String getApi() {
        return "move/share/info";
    }

}
