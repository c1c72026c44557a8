// Stand-in for the UniPass SDK (not served here): answers as a signed-in wallet with a local key.
package com.unipass.core;

import android.os.Handler;
import android.os.Looper;

import com.unipass.core.types.ChainType;
import com.unipass.core.types.LoginOption;
import com.unipass.core.types.LoginOutput;
import com.unipass.core.types.SendTransactionInput;
import com.unipass.core.types.SendTransactionOutput;
import com.unipass.core.types.SignInput;
import com.unipass.core.types.SignOutput;
import com.unipass.core.types.SignType;
import com.unipass.core.types.UniPassSDKOptions;
import com.unipass.core.types.UnipassCallBack;
import com.unipass.core.types.UserInfo;

import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * The secp256k1 key and the signed-in state live per process, shared by every SDK instance.
 * Callbacks arrive on the main thread, in both callback shapes.
 */
public class UniPassSDK {
    private static ECKeyPair keyPair;
    private static boolean loggedIn;
    private static long nonce;

    private final UniPassSDKOptions options;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ChainType chainType;

    public UniPassSDK(UniPassSDKOptions options) {
        this.options = options;
        this.chainType = options.getAppSettings().getChain();
    }

    public void setChainType(ChainType chainType) {
        this.chainType = chainType;
    }

    public boolean isLogin() {
        return loggedIn;
    }

    /** The account address, or "" before login. */
    public String getAddress() {
        return loggedIn ? Keys.toChecksumAddress(Keys.getAddress(keyPair)) : "";
    }

    /** Signs in the local account; the user info carries a signed login message. */
    public void login(UnipassCallBack<LoginOutput> callback, LoginOption option) {
        boolean newborn;
        synchronized (UniPassSDK.class) {
            newborn = keyPair == null;
            if (newborn) keyPair = newKeyPair();
            loggedIn = true;
        }
        String address = getAddress();
        String message = options.getAppSettings().getAppName() + " wants you to sign in with your account:\n"
                + address + "\nIssued At: " + System.currentTimeMillis();
        String signature = personalSign(message.getBytes(StandardCharsets.UTF_8));
        String email = address.substring(2, 10).toLowerCase() + "@unipass.local";
        LoginOutput output = new LoginOutput(new UserInfo(address, email, newborn, message, signature));
        succeed(callback, output, output);
    }

    /** PersonalSign is EIP-191 personal_sign; SignTypedData signs the EIP-712 JSON in msg. */
    public void signMessage(SignInput input, UnipassCallBack<?> callback) {
        try {
            requireLogin();
            String signature;
            if (input.getType() == SignType.PersonalSign) {
                signature = personalSign(input.getMsg().getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] hash = new StructuredDataEncoder(input.getMsg()).hashStructuredData();
                signature = toHex(Sign.signMessage(hash, keyPair, false));
            }
            succeed(callback, new SignOutput(signature), signature);
        } catch (Exception e) {
            fail(callback, e);
        }
    }

    /**
     * Signs the input as a legacy EIP-155 transaction for the current chain and answers its hash.
     * Gas fields are zero. With the system property cassava.evm.rpc set (the chain node stand-in), the
     * transaction is sent to the current chain there, <cassava.evm.rpc>/<chain id> (eth_sendRawTransaction),
     * and the node's answer is the result; without it nothing is broadcast.
     */
    public void sendTransaction(SendTransactionInput input, UnipassCallBack<?> callback) {
        try {
            requireLogin();
            BigInteger txNonce;
            synchronized (UniPassSDK.class) {
                txNonce = BigInteger.valueOf(nonce++);
            }
            RawTransaction tx = RawTransaction.createTransaction(txNonce, BigInteger.ZERO, BigInteger.ZERO,
                    input.getTo(), quantity(input.getValue()), input.getData());
            byte[] signed = TransactionEncoder.signMessage(tx, chainType.getChainId(), Credentials.create(keyPair));
            String rpc = System.getProperty("cassava.evm.rpc");
            if (rpc == null) {
                String hash = Hash.sha3(Numeric.toHexString(signed));
                succeed(callback, new SendTransactionOutput(hash), hash);
                return;
            }
            new Thread(() -> {
                try {
                    EthSendTransaction r = Web3j.build(new HttpService(rpc + "/" + chainType.getChainId())).ethSendRawTransaction(Numeric.toHexString(signed)).send();
                    if (r.hasError()) throw new IOException(r.getError().getMessage());
                    succeed(callback, new SendTransactionOutput(r.getTransactionHash()), r.getTransactionHash());
                } catch (Exception e) {
                    fail(callback, e);
                }
            }).start();
        } catch (Exception e) {
            fail(callback, e);
        }
    }

    private static void requireLogin() {
        if (!loggedIn) throw new IllegalStateException("UniPass: not logged in");
    }

    private static ECKeyPair newKeyPair() {
        byte[] secret = new byte[32];
        new SecureRandom().nextBytes(secret);
        return ECKeyPair.create(secret);
    }

    private static String personalSign(byte[] message) {
        return toHex(Sign.signPrefixedMessage(message, keyPair));
    }

    private static String toHex(Sign.SignatureData sig) {
        byte[] out = new byte[65];
        System.arraycopy(sig.getR(), 0, out, 0, 32);
        System.arraycopy(sig.getS(), 0, out, 32, 32);
        out[64] = sig.getV()[0];
        return Numeric.toHexString(out);
    }

    /** "0x"-prefixed hex ("0x" alone is zero), else decimal. */
    private static BigInteger quantity(String value) {
        if (value == null) return BigInteger.ZERO;
        if (!value.startsWith("0x")) return new BigInteger(value);
        return value.length() == 2 ? BigInteger.ZERO : new BigInteger(value.substring(2), 16);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void succeed(UnipassCallBack callback, Object output, Object result) {
        mainHandler.post(() -> {
            callback.success(output);
            callback.onSuccess(result);
        });
    }

    private void fail(UnipassCallBack<?> callback, Exception e) {
        mainHandler.post(() -> {
            callback.failure(e);
            callback.onError(e);
        });
    }
}
