package com.almelor.cassava.bean;

/**
 * Query of the referral deep link.
 */
public class ReferralCodeBean {
    private String referralCode;

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
