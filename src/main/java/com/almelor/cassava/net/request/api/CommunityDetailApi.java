/*
 * Request holder for community/detail that can identify a community by int id, by name, by
 * community_url or by community_url_path; the four are independent fields, and none is derived
 * from another.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class CommunityDetailApi implements IRequestApi {

    private int id;
    private String name;
    /**
     * The full URL and the path are kept in separate fields, and setting one does not fill in the
     * other.
     */
    private String community_url;
    private String community_url_path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommunity_url() {
        return community_url;
    }

    public void setCommunity_url(String community_url) {
        this.community_url = community_url;
    }

    public String getCommunity_url_path() {
        return community_url_path;
    }

    public void setCommunity_url_path(String community_url_path) {
        this.community_url_path = community_url_path;
    }

    @Override
    public String getApi() {
        return "community/detail";
    }
}
