/*
 * Describes a request to distribute/task that carries an optional category string set by the
 * caller.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * ◆简述：twitter auth list
 */
public final class TwitterTaskApi implements IRequestApi {

    private String category;

    /**
     * Returns an empty string in place of null when no category was set, or when null was set, so
     * this getter never yields null.
     */
    public String getCategory() {
        return category == null ? "" : category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    @Override
    public String getApi() {
        return "distribute/task";
    }

}
