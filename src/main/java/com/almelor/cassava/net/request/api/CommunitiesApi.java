/*
 * Builds the paged query for "community/active". The constructor fills account_id from the
 * "account_id" key read through KVUtils, and sets an empty name prefix, recommended false and a
 * limit of Constant.ONE_PAGE_SIZE. It leaves sort_key and sort_order null and offset 0, and
 * callers adjust any of these through setters before use.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;
import com.almelor.cassava.utils.Constant;
import com.almelor.cassava.utils.KVUtils;

public final class CommunitiesApi implements IRequestApi {

    private long account_id;
    private String name_prefix;
    private boolean recommended;
    private String sort_key;
    /**
     * sort_key and sort_order have no default and no check against allowed values, so they stay
     * null unless set.
     */
    private String sort_order;
    private int offset;
    private int limit;

    public CommunitiesApi() {
        // The stored value is read once, at construction, so an instance built before the stored
        // account_id changes keeps the old value until setAccount_id is called.
        account_id = KVUtils.INSTANCE.getLong("account_id");
        name_prefix = "";
        recommended = false;
        // Only limit gets a page size here; offset keeps its default of 0, so a new instance
        // starts at the first entry.
        limit = Constant.ONE_PAGE_SIZE;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public String getName_prefix() {
        return name_prefix;
    }

    public void setName_prefix(String name_prefix) {
        this.name_prefix = name_prefix;
    }

    public boolean isRecommended() {
        return recommended;
    }

    // For Kotlin callers, which assign api.recommended.
    public boolean getRecommended() {
        // Reads the same field as isRecommended, so the two getters always return the same value.
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public String getSort_key() {
        return sort_key;
    }

    public void setSort_key(String sort_key) {
        this.sort_key = sort_key;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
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
        return "community/active";
    }
}
