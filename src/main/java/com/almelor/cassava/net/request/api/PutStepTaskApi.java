package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * info is the RSA-encrypted step record; GET move/info (StepTaskApi) reads the result.
 */
public final class PutStepTaskApi implements IRequestApi {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String getApi() {
        return "move/report";
    }
}
