/*
 * Generates two fresh X25519 key pairs on each call and computes the Diffie-Hellman agreement from
 * both sides with BouncyCastle. encrypt returns both sides' 32-byte agreements as uppercase hex.
 * decrypt derives the second side's agreement the same way and passes its hex, along with the
 * caller's string, to RsaUtils.Decrypt. Key pairs exist only within a single call, so encrypt and
 * decrypt share no state.
 */
package com.almelor.cassava.utils;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.generators.X25519KeyPairGenerator;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.X25519KeyGenerationParameters;

public class X25519Utils {


    /**
     * Index 0 holds the first private key agreed with the second public key, and index 1 the
     * reverse; by X25519 the two values are equal.
     */
    public static String[] encrypt(String aesKey) throws Exception {
        // 生成Alice和Bob的密钥对
        AsymmetricCipherKeyPair aliceKeyPair = generateKeyPair();
        AsymmetricKeyParameter alicePrivateKey = aliceKeyPair.getPrivate();
        AsymmetricKeyParameter alicePublicKey = aliceKeyPair.getPublic();

        AsymmetricCipherKeyPair bobKeyPair = generateKeyPair();
        AsymmetricKeyParameter bobPrivateKey = bobKeyPair.getPrivate();
        AsymmetricKeyParameter bobPublicKey = bobKeyPair.getPublic();

        // Alice和Bob分别计算共享密钥
        byte[] aliceSharedSecret = calculateSharedSecret(alicePrivateKey, bobPublicKey);
        byte[] bobSharedSecret = calculateSharedSecret(bobPrivateKey, alicePublicKey);

        return new String[]{bytesToHex(aliceSharedSecret), bytesToHex(bobSharedSecret)};
    }


    public static String decrypt(String bobSharedSecret) throws Exception {
        // 生成Alice和Bob的密钥对
        AsymmetricCipherKeyPair aliceKeyPair = generateKeyPair();
        AsymmetricKeyParameter alicePrivateKey = aliceKeyPair.getPrivate();
        AsymmetricKeyParameter alicePublicKey = aliceKeyPair.getPublic();

        AsymmetricCipherKeyPair bobKeyPair = generateKeyPair();
        AsymmetricKeyParameter bobPrivateKey = bobKeyPair.getPrivate();
        AsymmetricKeyParameter bobPublicKey = bobKeyPair.getPublic();


        // Alice和Bob分别计算共享密钥
        byte[] aliceSharedSecret = calculateSharedSecret(alicePrivateKey, bobPublicKey);
        byte[] bobSharedSecret1 = calculateSharedSecret(bobPrivateKey, alicePublicKey);

        // The derived hex is the first argument and the caller's string the second.
        return RsaUtils.Decrypt(bytesToHex(bobSharedSecret1), bobSharedSecret);
    }

    private static AsymmetricCipherKeyPair generateKeyPair() {
        X25519KeyPairGenerator keyPairGenerator = new X25519KeyPairGenerator();
        keyPairGenerator.init(new X25519KeyGenerationParameters(null));
        return keyPairGenerator.generateKeyPair();
    }

    private static byte[] calculateSharedSecret(AsymmetricKeyParameter privateKey, AsymmetricKeyParameter publicKey) {
        X25519Agreement agreement = new X25519Agreement();
        agreement.init(privateKey);
        agreement.calculateAgreement(publicKey, new byte[32], 0);
        // An X25519 agreement is always 32 bytes, written here starting at offset 0.
        byte[] sharedSecret = new byte[32];
        agreement.calculateAgreement(publicKey, sharedSecret, 0);
        return sharedSecret;
    }

    /**
     * Formatter treats a byte as unsigned for %X, so -1 becomes "FF" and 10 becomes "0A"; 32 bytes
     * give 64 characters.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            hexString.append(String.format("%02X", b));
        }
        return hexString.toString();
    }
}
