/*
 * Request object for mystery_boxes/backpack with the paging parameter start_id, plus two
 * Serializable beans for the reply: a page with next_start_id, count, total and a list of items,
 * and the item itself. To read every page, send start_id 0, then each reply's next_start_id as the
 * next start_id, and stop once it comes back as -1. The beans only store values; nothing here
 * derives or checks them.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/**
 * The user's purchased boxes and prizes, paged by start_id (0 for the first page).
 */
public final class BackPackMysteryBoxListApi implements IRequestApi {

    /**
     * Sent on every request, as 0 when never set, which asks for the first page.
     */
    private int start_id;

    public int getStart_id() {
        return start_id;
    }

    public void setStart_id(int start_id) {
        this.start_id = start_id;
    }

    @Override
    public String getApi() {
        return "mystery_boxes/backpack";
    }

    /**
     * next_start_id is -1 after the last page.
     */
    public static final class BackPackMysteryBoxListApiResultBean implements Serializable {

        /**
         * Fed back as start_id for the following request.
         */
        private int next_start_id;
        private int count;
        private int total;
        /**
         * Starts null; nothing here replaces a missing list with an empty one.
         */
        private List<BackPackMysteryBoxItem> items;

        public int getNext_start_id() {
            return next_start_id;
        }

        public void setNext_start_id(int next_start_id) {
            this.next_start_id = next_start_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<BackPackMysteryBoxItem> getItems() {
            return items;
        }

        public void setItems(List<BackPackMysteryBoxItem> items) {
            this.items = items;
        }
    }

    /**
     * status is e.g. "Equipped" or "NotEquip" for clothing; asset_type is "clothing" or "credit".
     */
    public static final class BackPackMysteryBoxItem implements Serializable {
        private int id;
        /**
         * Both timestamps are kept as plain strings; no date parsing happens here.
         */
        private String created_at;
        private String updated_at;
        /**
         * A long, like account_id in AcceptJoinCircleApi.
         */
        private long account_id;
        private int asset_id;
        /**
         * A plain string rather than an enum, so an asset_type value outside the listed ones is
         * kept as it is.
         */
        private String asset_type;
        private String description;
        private String name;
        private String display_name;
        /**
         * Also a plain string, so any status value is stored unchanged.
         */
        private String status;
        private String page_detail_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public long getAccount_id() {
            return account_id;
        }

        public void setAccount_id(long account_id) {
            this.account_id = account_id;
        }

        public int getAsset_id() {
            return asset_id;
        }

        public void setAsset_id(int asset_id) {
            this.asset_id = asset_id;
        }

        public String getAsset_type() {
            return asset_type;
        }

        public void setAsset_type(String asset_type) {
            this.asset_type = asset_type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPage_detail_url() {
            return page_detail_url;
        }

        public void setPage_detail_url(String page_detail_url) {
            this.page_detail_url = page_detail_url;
        }
    }
}
