/*
 * Keeps one process-wide UniPass SDK object. getInstance creates the holder once. init builds a
 * UniPassSDK for the given context and activity with fixed mainnet, BSC chain, app name, icon and
 * theme settings, and getUniPassSDK returns it. getUniPassSDK returns null until init has run, and
 * each init call replaces the previous SDK.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.unipass.core.UniPassSDK;
import com.unipass.core.types.AppSettings;
import com.unipass.core.types.ChainType;
import com.unipass.core.types.Environment;
import com.unipass.core.types.UniPassSDKOptions;
import com.unipass.core.types.UniPassTheme;

public class UniPassInstance {
    private UniPassSDK uniPassSDK;
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object.
     */
    private volatile static UniPassInstance instance;

    private UniPassInstance() {}

    /**
     * Must run before getUniPassSDK is used; calling it again from another activity builds a fresh
     * SDK bound to that activity.
     */
    public void init(
            Context context,
            AppCompatActivity appCompatActivity
    ) {
        UniPassSDKOptions uniPassSDKOptions = new UniPassSDKOptions(context,
                appCompatActivity,  //uniPass sdk 在当前上下文向用户拉起钱包及提示框
                Environment.MAINNET, //使用uniPass的环境（MAINNET为线上环境）
                Uri.parse("cassava://com.unipass.wallet/redirect"),  //externalLink钱包点开后跳转的链接
                null,  // wallet url 钱包的调试地址
                new AppSettings(
                        ChainType.bsc, // 使用的钱包用哪条链的地址
                        "Cassava",  //appName 显示在钱包的项目名称
                        "http://cdn.logo-host.example/public/images/logo.png", // appIcon 显示在钱包的项目ICON
                        UniPassTheme.cassava));

        uniPassSDK = new UniPassSDK(uniPassSDKOptions);

    }


    public static UniPassInstance getInstance() {
        if (instance == null) {
            synchronized (UniPassInstance.class) {
                if (instance == null) {
                    instance = new UniPassInstance();
                }
            }
        }
        return instance;
    }

    public UniPassSDK getUniPassSDK(){
        return uniPassSDK;
    }

}
