package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class OatNoIdListApi implements IRequestApi {

    private int offset;
    private int limit;

    public OatNoIdListApi() {
        // Page size unless the caller sets limit.
        limit = 20;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String getApi() {
        return "oats";
    }
}
