/*
 * Returns the fixed path distribute/node/register and declares no fields; the class is not final,
 * so it can be subclassed.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * @ Description: task register list
 */
public class TaskRegisterListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "distribute/node/register";
    }

}
