/*
 * Describes the mystery_boxes/open call, which is built with the int id of the box to open, and
 * the shape of its response: OpenMysteryBoxResultBean holds a list of OpenMysteryBoxItemBean
 * prizes. Both nested classes implement Serializable, and every field is a plain getter and setter
 * pair. The id comes from the constructor, and setId can replace it before the request is used.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/**
 * Opens the backpack box id; the result lists what was inside.
 */
public final class OpenMysteryBoxApi implements IRequestApi {

    private int id;

    /**
     * This is the only constructor, so every instance starts out with a box id.
     */
    public OpenMysteryBoxApi(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        return "mystery_boxes/open";
    }

    public static final class OpenMysteryBoxResultBean implements Serializable {
        /**
         * Null until setItems is called.
         */
        private List<OpenMysteryBoxItemBean> items;

        public List<OpenMysteryBoxItemBean> getItems() {
            return items;
        }

        public void setItems(List<OpenMysteryBoxItemBean> items) {
            this.items = items;
        }
    }

    /**
     * One prize; asset_type is "clothing" or "credit". Its fields match BackPackMysteryBoxItem,
     * which a caller fills from it.
     */
    public static final class OpenMysteryBoxItemBean implements Serializable {

        private int id;
        /**
         * The timestamps are kept as the raw strings received; nothing here parses them.
         */
        private String created_at;
        private String updated_at;
        /**
         * A long, unlike the int ids beside it, so an account id such as 3000000000, which is
         * beyond the int range, still fits.
         */
        private long account_id;
        private int asset_id;
        /**
         * Stored as a plain String with no enum behind it, so a value other than clothing or
         * credit passes through unchanged.
         */
        private String asset_type;
        private String description;
        private String name;
        private String display_name;
        /**
         * A free String; no set of allowed values is enforced here.
         */
        private String status;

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
    }
}
