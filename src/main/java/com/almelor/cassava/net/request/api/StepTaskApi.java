/*
 * Returns the fixed path move/info from getApi, and the class declares no fields of its own.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * 任务列表
 */
public final class StepTaskApi implements IRequestApi {
    @Override
    public String getApi() {
        return "move/info";
    }

}
