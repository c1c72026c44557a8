/*
 * Sends two onboarding flags, motion and notification, to accounts/onboarding/guide.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * Boxed flags with get-style getters, so Kotlin can write api.motion = ... as well.
 */
public final class UpAppGuideApi implements IRequestApi {

    /**
     * Boxed Booleans let each flag be null, true or false, so a flag left unset differs from
     * false; auto-unboxing a null one throws NullPointerException.
     */
    private Boolean motion;
    private Boolean notification;

    public Boolean getMotion() {
        return motion;
    }

    public void setMotion(Boolean motion) {
        this.motion = motion;
    }

    public Boolean getNotification() {
        return notification;
    }

    public void setNotification(Boolean notification) {
        this.notification = notification;
    }

    @Override
    public String getApi() {
        return "accounts/onboarding/guide";
    }
}
