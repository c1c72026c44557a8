/*
 * Lazily creates a shared instance on the first getInstance call and returns it; the class
 * declares no other members.
 */
package com.almelor.cassava.utils;

public class RewardedAdUtils {
    private volatile static RewardedAdUtils instance;

    // 获取单例实例
    public static RewardedAdUtils getInstance() {
        if (instance == null) {
            synchronized (RewardedAdUtils.class) {
                instance = new RewardedAdUtils();
            }
        }
        return instance;
    }

}
