/*
 * Has no fields; getApi returns the constant quiz user_info path under stage.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class QuizUserInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "stage/quiz/user_info";
    }

}
