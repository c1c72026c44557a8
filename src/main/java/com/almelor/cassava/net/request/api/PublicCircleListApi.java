package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

/**
 * circle_id is a String here (a search key), unlike the int in the other circle requests.
 */
public final class PublicCircleListApi implements IRequestApi {

    private int offset;
    private String circle_id;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    @Override
    public String getApi() {
        return "accounts/circle/public";
    }
}
