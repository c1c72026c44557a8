/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters. One overload hashes a
 * string's bytes and the other streams a file in 8 KB chunks; both return an empty string for
 * empty input or on failure.
 */
package com.almelor.cassava.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String Encrypt(String val) {
        if (TextUtils.isEmpty(val)) return "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text can hash differently
            // where that charset differs.
            byte[] array = md5.digest(val.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte value : array) {
                // Masking with 0xff keeps negative bytes positive, and the padding keeps two
                // digits each: byte -1 gives ff, and byte 10 gives a, padded to 0a.
                String str = Integer.toHexString(value & 0xff);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String Encrypt(File f) {
        if (f == null || !f.isFile() || !f.exists()) return "";
        StringBuilder sb = new StringBuilder();
        MessageDigest md5 = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(f);
            // Reading in 8192-byte blocks keeps memory flat for large files; len limits each
            // update to the bytes actually read.
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            byte[] bytes = md5.digest();
            for (byte b : bytes) {
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, which can only happen before any hex is appended, so
        // this returns an empty string.
        return sb.toString();
    }
}
