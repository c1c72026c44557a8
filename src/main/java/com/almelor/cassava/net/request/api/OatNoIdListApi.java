/*
 * Request holder for oats with offset and limit; the constructor sets limit to
 * Constant.ONE_PAGE_SIZE and offset starts at 0, the same setup as MysteryBoxListApi.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;
import com.almelor.cassava.utils.Constant;

public final class OatNoIdListApi implements IRequestApi {

    private int offset;
    /**
     * The default is replaced only when setLimit is called after construction.
     */
    private int limit;

    public OatNoIdListApi() {
        // Page size unless the caller sets limit.
        limit = Constant.ONE_PAGE_SIZE;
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
