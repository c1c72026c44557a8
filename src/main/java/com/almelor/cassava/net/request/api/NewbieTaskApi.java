/*
 * Has no fields; getApi returns the constant newbie task info path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class NewbieTaskApi implements IRequestApi {
    @Override
    public String getApi() {
        return "newbie_task/info";
    }
}
