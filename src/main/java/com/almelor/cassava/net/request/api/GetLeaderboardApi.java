/*
 * Request holder for home/leaderboard with two ints, offset for the starting position and level,
 * both 0 until they are set; getApi returns the fixed path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class GetLeaderboardApi implements IRequestApi {

    private int offset;
    private int level;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getApi() {
        return "home/leaderboard";
    }
}
