/*
 * Has no parameters; its only member returns the constant home tasks path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class GetHomeTaskApi implements IRequestApi {

    @Override
    public String getApi() {
        return "home/tasks";
    }
}
