/*
 * Carries one boolean setting, which stays false until it is set.
 */
package com.almelor.cassava.bean;

public class ConfigurationsBean {
    private boolean ad_check_in_enabled;

    public boolean isAd_check_in_enabled() {
        return ad_check_in_enabled;
    }

    public void setAd_check_in_enabled(boolean ad_check_in_enabled) {
        this.ad_check_in_enabled = ad_check_in_enabled;
    }
}
