/*
 * Request holder for account/login/other with three strings, the provider result, a login-type
 * code and a referral code; getApi returns the fixed path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * result is the JSON the sign-in provider returned; code names the login type.
 */
public final class OtherLoginApi implements IRequestApi {

    /**
     * Held as one raw JSON string and not parsed into fields here.
     */
    private String result;
    private String code;
    /**
     * InitNickNameApi has the same field; it is null when not set.
     */
    private String referral_code;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    @Override
    public String getApi() {
        return "account/login/other";
    }
}
