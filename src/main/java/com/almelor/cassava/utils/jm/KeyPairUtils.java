/*
 * Runs the app's side of an encrypted deep-link exchange with the Phantom wallet, from one shared
 * singleton. init creates or reuses a Curve25519 box key pair. startConnect sends the public half
 * to the wallet. Once the wallet's encryption public key comes back through
 * setPhantom_encryption_public_key, a shared box is built from it and the app's private key.
 * startSignMessage then uses that box to encrypt a sign-message request under a fresh random
 * nonce. So init must run before either deep link and before the wallet key is set.
 */
package com.almelor.cassava.utils.jm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.almelor.cassava.module.wallet.model.PhantomConnectBean;
import com.almelor.cassava.utils.KVUtils;
import com.google.gson.Gson;
import com.iwebpp.crypto.TweetNaclFast;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class KeyPairUtils {
    // 单例实例
    private static volatile KeyPairUtils instance;
    /**
     * 密钥对
     */
    TweetNaclFast.Box.KeyPair keyPair;
    /**
     * It is used to generate a random string
     */
    private final static String ALLOWED_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * The private key of this app's encryption key pair
     */
    public byte[] bobPrivateKey;
    /**
     * The public key of this app's encryption key pair
     */
    public byte[] bobPublicKey;
    /**
     * Box built from Phantom's encryption public key and our private key
     */
    private TweetNaclFast.Box secretBox;
    private String phantom_encryption_public_key;
    /**
     * Nonce of the current sign-message request
     */
    private String nonce;
    private String tempTime;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock runs only while the instance is still null.
     */
    public static KeyPairUtils getInstance() {
        if (instance == null) {
            synchronized (KeyPairUtils.class) {
                if (instance == null) {
                    instance = new KeyPairUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Built lazily from the stored Base58 wallet key and bobPrivateKey, so both must already be
     * set; after that the cached box is returned unchanged.
     */
    public TweetNaclFast.Box getSecretBox() {
        if (secretBox == null) {
            byte[] decode = Base58.decode(phantom_encryption_public_key);
            secretBox = new TweetNaclFast.Box(decode, bobPrivateKey);
        }
        return secretBox;
    }

    public void setSecretBox(TweetNaclFast.Box secret) {
        secretBox = secret;
    }

    public String getPhantom_encryption_public_key() {
        return phantom_encryption_public_key == null ? "" : phantom_encryption_public_key;
    }

    /**
     * The box is rebuilt right away, replacing any earlier one, so init must have filled
     * bobPrivateKey before the wallet key arrives.
     */
    public void setPhantom_encryption_public_key(String phantom_encryption_public_key) {
        this.phantom_encryption_public_key = phantom_encryption_public_key;
        byte[] decode = Base58.decode(this.phantom_encryption_public_key);
        setSecretBox(new TweetNaclFast.Box(decode, bobPrivateKey));
    }

    public String getNonce() {
        return nonce == null ? "" : nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTempTime() {
        return tempTime == null ? "" : tempTime;
    }

    public void setTempTime(String tempTime) {
        this.tempTime = tempTime;
    }

    /**
     * An existing pair is kept, so repeated calls return the same keys; only after clean nulls
     * keyPair does the next call generate a new pair.
     */
    public void init() {
        if (keyPair == null) {
            keyPair = TweetNaclFast.Box.keyPair();
        }
        bobPrivateKey = keyPair.getSecretKey();
        bobPublicKey = keyPair.getPublicKey();
    }

    // 生成指定长度的随机字符串
    public String generateRandomString(int length) {
        // Each character is drawn uniformly from the 62 letters and digits, so the result is
        // always plain ASCII of exactly length characters, and empty when length is 0.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(ALLOWED_CHARACTERS.length());
            char randomChar = ALLOWED_CHARACTERS.charAt(index);
            sb.append(randomChar);
        }
        return sb.toString();
    }

    public void clean() {
        bobPrivateKey = null;
        bobPublicKey = null;
        keyPair = null;
    }

    public void startConnect(Context context){
        KVUtils.INSTANCE.put("new_from_url", "phantom");
        // The wallet needs this Base58 public key to derive the same shared box on its side.
        String dappPublicKey = Base58.encode(KeyPairUtils.getInstance().bobPublicKey);
        Log.e("connect-key", dappPublicKey);
        Uri uri = Uri.parse("https://phantom.app/ul/v1/connect?"
                + "dapp_encryption_public_key=" + dappPublicKey
                + "&app_url=https://www.dapp-home.example"
                + "&redirect_link=cassava://phantom/connect");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public void startSignMessage(Context context, PhantomConnectBean phantomConnectBean){
        // The time is in whole seconds, e.g. 1700000000123 ms becomes "1700000000"; it and the
        // nonce are stored so they can be read back after the wallet redirects.
        KeyPairUtils.getInstance().setTempTime((System.currentTimeMillis() / 1000L) + "");
        // With 24 ASCII characters, encoding the nonce gives exactly 24 bytes, which is the nonce
        // length the NaCl box requires.
        KeyPairUtils.getInstance().setNonce(KeyPairUtils.getInstance().generateRandomString(24));
        String str = PhantomUtils.INSTANCE.getMessage(KeyPairUtils.getInstance().getNonce(), phantomConnectBean.getPublic_key(), KeyPairUtils.getInstance().getTempTime() + "");
        // The message is Base58-encoded inside the JSON, and display "utf8" goes alongside it.
        String base58Message = Base58.encode(ConvertUtils.string2Bytes(str));
        Map<String, Object> map = new HashMap<>();
        map.put("session", phantomConnectBean.getSession());
        map.put("message", base58Message);
        map.put("display", "utf8");
        String jsonStr = new Gson().toJson(map);
        byte[] jsonBytes = ConvertUtils.string2Bytes(jsonStr);
        byte[] nonceBytes = ConvertUtils.string2Bytes(KeyPairUtils.getInstance().getNonce());
        // The same nonce bytes are sent in the URL below as Base58, so the wallet can open this
        // box with its own private key and the app's public key.
        byte[] encryptedMsg = KeyPairUtils.getInstance().getSecretBox().box(jsonBytes, nonceBytes);
        String payload = Base58.encode(encryptedMsg);
        KVUtils.INSTANCE.put("new_from_url", "phantom");
        String dappPublicKey = Base58.encode(KeyPairUtils.getInstance().bobPublicKey);
        Log.e("signMessage-msg", base58Message);
        Log.e("signMessage-nonce", KeyPairUtils.getInstance().getNonce());
        // The sign redirect path differs from the connect one, so the two responses can be told
        // apart when they return.
        Uri uri = Uri.parse("https://phantom.app/ul/v1/signMessage?"
                + "dapp_encryption_public_key=" + dappPublicKey
                + "&nonce=" + Base58.encode(ConvertUtils.string2Bytes(KeyPairUtils.getInstance().getNonce()))
                + "&payload=" + payload
                + "&redirect_link=cassava://phantom/sign");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
