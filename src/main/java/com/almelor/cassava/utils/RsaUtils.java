/*
 * Encrypts and decrypts short strings with RSA and PKCS#1 v1.5 padding. Keys come as Base64 text,
 * in X.509 form for public keys and PKCS#8 form for private keys. Encrypt returns Base64
 * ciphertext that Decrypt accepts back. The two load methods turn key text into key objects and
 * rewrap known failures as plain Exceptions with short messages.
 */
package com.almelor.cassava.utils;

import android.util.Base64;

import com.google.android.gms.common.util.Base64Utils;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    public static String Encrypt(String publicKey, String data) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        // RSA here handles a single block: the input may be at most the key size in bytes minus
        // 11, for example 245 bytes for a 2048-bit key, or doFinal throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // getBytes here and new String in Decrypt both use the platform default charset, so both
        // sides must share it.
        byte[] cipherData = cipher.doFinal(data.getBytes());
        // Base64.DEFAULT output contains line breaks; Decrypt decodes with the same flag, which
        // accepts them.
        return Base64.encodeToString(cipherData, Base64.DEFAULT);
    }


    public static String Decrypt(String privateKey, String strData) throws Exception {
        byte[] res = Base64.decode(strData.getBytes("UTF-8"), Base64.DEFAULT);
        byte[] buffer = Base64.decode(privateKey.getBytes(), Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
        RSAPrivateKey key = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] des = cipher.doFinal(res);
        return new String(des);
    }



    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        try {
            // Decodes with the Google Play services Base64Utils here, unlike Encrypt and Decrypt,
            // which use android.util.Base64.
            byte[] buffer = Base64Utils.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            // The original exception is not kept as the cause, so callers see only these messages.
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }


    public static PrivateKey loadPrivateKey(String privateKeyStr) throws Exception {
        try {
            byte[] buffer = Base64Utils.decode(privateKeyStr);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }




}
