/*
 * Reads JSON from the app's assets and builds the login message bean. getJson joins an asset
 * file's lines into one string. getMessage parses the login_sign.json template from it with
 * GsonUtils and derives a nonce from RsaUtils.Encrypt applied to the current time in seconds. It
 * then writes the nonce, the address and the timestamp into the bean's message.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.almelor.cassava.module.login.bean.LoginSignBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

public class FileUtils {


    public static String getJson(String fileName, Context context) {
        // Lines are joined without separators, so newlines are lost; in JSON they only appear as
        // whitespace. On an IOException it returns whatever was read, possibly an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;

                while ((line = bf.readLine()) != null) {

                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static LoginSignBean getMessage(String address, Context context) throws Exception {
        LoginSignBean loginSignBean = GsonUtils.fromJson(getJson("login_sign.json",context),LoginSignBean.class);
        long timestampSeconds = System.currentTimeMillis() / 1000L;

        // The seconds value, as a decimal string, is encrypted with the embedded key string;
        // exceptions propagate through throws Exception.
        String encrypted = RsaUtils.Encrypt("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA94VDWNzP5kwTXiD1WVPf+TcjvC/QZtbV2KtUj5EDrBkj2jDE8WBs1wLvhiGcaM3ESYXhOpbabUgWUzeFAhDNJFVm+WzAfSdyQPtdk2iII4h/yVgJNfxhKZjgO5ApXuUb/iX338eBdWaLLFvRbhr+MWm5yZxnm82E/hIAy+UpbSiLwSnyEcoV6Tc9ddVDbTbr0zC6+Mhk67Fz+Fv+7aR4KmBD4BJZsnYxm2iBNSDVrzLu6wIWwfT2Klyb9mjm/9fcDMbP9T4vKdBCniNfp44Ypa3hC1Xhbi1SeHTRx8rHr4afgqHbscg2IcpfVN6QJQgZ/zEICduJ2pmXGFpaRvysgwIDAQAB", "" + timestampSeconds);

        String nonce = "";
        // The nonce is capped at 42 characters, and shorter results are used whole.
        if (encrypted.length() >42) {
            nonce = encrypted.substring(0, 42);
        } else {
            nonce = encrypted;
        }

        loginSignBean.getMessage().setNonce(nonce);
        loginSignBean.getMessage().setAddress(address);
        // Stores the same timestampSeconds the nonce came from.
        loginSignBean.getMessage().setTimestamp(""+timestampSeconds);
        Log.e("address",loginSignBean.getMessage().getAddress());
        Log.e("nonce",loginSignBean.getMessage().getNonce());
        Log.e("time",loginSignBean.getMessage().getTimestamp());
        Map map = GsonUtils.fromJson(GsonUtils.toJson(loginSignBean),Map.class);

        return loginSignBean;
    }

}
