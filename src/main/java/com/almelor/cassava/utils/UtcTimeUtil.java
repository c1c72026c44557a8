package com.almelor.cassava.utils;

/**
 * Day boundaries in UTC, where the step counting day resets.
 */
public class UtcTimeUtil {

    private static final long DAY_SECONDS = 24 * 60 * 60;

    /**
     * The next reset time: the coming 00:00 UTC, in epoch seconds.
     */
    public static long getFastTime() {
        long now = System.currentTimeMillis() / 1000;
        return (now / DAY_SECONDS + 1) * DAY_SECONDS;
    }
}
