/*
 * Request holder for community/activities with a string community_id and an int offset; because
 * the id is a String, null means unset, while offset defaults to 0.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class MyActivitiesListApi implements IRequestApi {

    private String community_id;
    private int offset;

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String getApi() {
        return "community/activities";
    }
}
