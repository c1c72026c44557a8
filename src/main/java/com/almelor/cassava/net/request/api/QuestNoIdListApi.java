/*
 * Holds a quest list request to the same quests path as QuestListApi, with no community filter and
 * with an explicit limit. Apart from limit, every field starts at its Java default.
 * HttpCacheManager writes all of them into its cache key, so two requests that differ only in
 * limit are cached apart.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;
import com.almelor.cassava.utils.Constant;

public final class QuestNoIdListApi implements IRequestApi {

    private boolean recommended;
    /**
     * offset and limit are primitives, so both are sent even when they are zero.
     */
    private int offset;
    private int limit;
    private String status;
    private String order_by;
    private String platform_code;
    private String reward_method;
    private String name_prefix;

    /**
     * Runs for every instance, so limit is the one field that never starts at its Java default of
     * 0.
     */
    public QuestNoIdListApi() {
        // Page size unless the caller sets limit.
        limit = Constant.ONE_PAGE_SIZE;
    }

    public boolean getRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public String getPlatform_code() {
        return platform_code;
    }

    public void setPlatform_code(String platform_code) {
        this.platform_code = platform_code;
    }

    public String getReward_method() {
        return reward_method;
    }

    public void setReward_method(String reward_method) {
        this.reward_method = reward_method;
    }

    public String getName_prefix() {
        return name_prefix;
    }

    public void setName_prefix(String name_prefix) {
        this.name_prefix = name_prefix;
    }

    @Override
    public String getApi() {
        return "quests";
    }
}
