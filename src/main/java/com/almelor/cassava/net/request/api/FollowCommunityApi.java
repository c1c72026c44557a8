/*
 * Carries a community id and a cancel flag for the follow path. Both setters return this for
 * chaining, and getApi returns the same path whether cancel is true or false.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class FollowCommunityApi implements IRequestApi {

    private int id;

    /**
     * Widens the stored int to long on return, so 42 comes back as 42L.
     */
    public long getId() {
        return id;
    }

    public FollowCommunityApi setId(int id) {
        this.id = id;
        return this;
    }

    private boolean cancel;
    public boolean isCancel() {
        return cancel;
    }

    public FollowCommunityApi setCancel(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    @Override
    public String getApi() {
        return "community/follow";
    }
}
