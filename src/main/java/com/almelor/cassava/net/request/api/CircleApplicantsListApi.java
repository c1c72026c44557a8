/*
 * Request holder for accounts/circle/applicants that pages through the applicants of one circle:
 * circle_id picks the circle and offset sets the starting position, and both are ints that default
 * to 0.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class CircleApplicantsListApi implements IRequestApi {

    private int offset;
    private int circle_id;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    @Override
    public String getApi() {
        return "accounts/circle/applicants";
    }
}
