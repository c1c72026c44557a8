/*
 * Serves the account endpoints from memory: register() binds each route to a handler that reads
 * the Call, finds or adds Users in s.state and answers a map for the server to serialise.
 * Verification codes, OAuth identities and social links sit in static maps that every request
 * shares. A code must be asked for through account/verify_code before the register, password,
 * check or e-mail bind calls can pass it.
 */
package cassava.stub;

import cassava.stub.StubServer.ApiError;
import cassava.stub.StubServer.Call;

import com.almelor.cassava.utils.jm.Base58;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iwebpp.crypto.TweetNaclFast;

import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account area's endpoints: log-in methods, e-mail sign-up and log-in with mailed codes, passwords,
 * nickname, social and wallet log-ins (signatures are checked), social links, log-out and user info.
 * Passwords arrive RSA-encrypted (MD5 + time): they are kept as opaque values and not compared.
 */
public final class AccountRoutes {
    /** Codes "mailed" by account/verify_code, by e-mail and type; a run reads them with code(). */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    /** The last code mailed to this address for this VerifyType name, or null. */
    public static String code(String email, String type) {
        return CODES.get(key(email, type));
    }

    static void register(StubServer s) {
        s.get("app/login/vendor", c -> s.state.seed.get("login_methods"));

        s.post("account/email/check", c -> Map.of("exist", s.state.userByEmail(email(c)) != null));

        s.post("account/verify_code", c -> {
            String email = email(c);
            String type = c.required("type");
            User owner = s.state.userByEmail(email);
            boolean taken = owner != null && ("Register".equals(type) ? owner.password != null : true);
            if (("Register".equals(type) || "SetEmail".equals(type)) && taken) {
                throw new ApiError("EMAIL_EXISTS", "Email address already exists.");
            }
            if (("RetrievePassword".equals(type) || "InitPassword".equals(type)) && owner == null) {
                throw new ApiError("EMAIL_NOT_FOUND", "Email has not been registered.");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            CODES.put(key(email, type), code);
            // The code is printed to standard output rather than sent by mail, and a run reads it
            // back through code().
            System.out.println("[stub mail] to " + email + ": your " + type + " code is " + code);
            return new LinkedHashMap<>();
        });

        s.post("account/verify_code/check", c -> {
            checkCode(c, email(c), c.required("type"));
            return new LinkedHashMap<>();
        });

        s.post("account/register", c -> {
            String email = email(c);
            String password = c.required("password");
            checkCode(c, email, "Register");
            User u = s.state.userByEmail(email);
            if (u != null && u.password != null) throw new ApiError("EMAIL_EXISTS", "Email address already exists.");
            if (u == null) u = s.state.addUser(email);
            u.password = password;
            u.nickName = email.substring(0, email.indexOf('@'));
            u.hasInit = true;
            CODES.remove(key(email, "Register"));
            return loginAnswer(s, u, c.param("referral_code"));
        });

        s.post("account/password/init", c -> setPassword(s, c, "InitPassword", s.state.userByEmail(email(c))));
        s.post("account/password/reset", c -> setPassword(s, c, "RetrievePassword", s.state.userByEmail(email(c))));
        s.post("account/password/update", c -> {
            User u = c.requireUser();
            if (u.email == null || !u.email.equalsIgnoreCase(email(c))) throw new ApiError("PARAM_ERROR", "Not your email");
            return setPassword(s, c, "UpdatePassword", u);
        });

        s.post("account/login", c -> {
            String email = email(c);
            // Only the presence of the password is checked. It is never compared with the stored
            // value, so any password signs in an account that has one.
            c.required("password");
            User u = s.state.userByEmail(email);
            if (u == null) return Map.of("is_register", false);
            if (u.password == null) {
                // Registered by another way: the app verifies the e-mail and sets a first password.
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("is_register", true);
                m.put("email", u.email);
                return m;
            }
            return loginAnswer(s, u, null);
        });

        s.post("account/email/bind", c -> {
            User u = c.requireUser();
            String email = email(c);
            checkCode(c, email, "SetEmail");
            if (s.state.userByEmail(email) != null) throw new ApiError("EMAIL_EXISTS", "Email address already exists.");
            u.email = email;
            CODES.remove(key(email, "SetEmail"));
            return u.info();
        });

        s.post("account/nick_name", c -> {
            User u = c.requireUser();
            u.nickName = nickName(s, c, u);
            return u.info();
        });

        s.post("account/nick_name/init", c -> {
            User u = walletUser(s, c.required("address"));
            if (u == null || !verifyPersonalSign(c.required("message"), c.required("signature"), u.walletAddress)) {
                throw new ApiError("SIGNATURE_INVALID", "Invalid signature");
            }
            u.nickName = nickName(s, c, u);
            u.hasInit = true;
            return loginAnswer(s, u, c.param("referral_code"));
        });

        s.post("account/login/unipass", c -> {
            String address = c.required("address");
            if (!verifyPersonalSign(c.required("message"), c.required("signature"), address)) {
                throw new ApiError("SIGNATURE_INVALID", "Invalid signature");
            }
            User u = walletUser(s, address);
            if (u == null) {
                u = s.state.addUser(null);
                u.walletAddress = address;
            }
            if (!u.hasInit) {
                // Not initialised yet: no session until the nickname is set.
                Map<String, Object> m = u.info();
                m.put("token", null);
                return m;
            }
            return loginAnswer(s, u, null);
        });

        s.post("account/login/solana", c -> {
            String address = c.required("address");
            String message = solanaMessage(c.required("nonce"), address, c.required("timestamp"));
            if (!verifyEd25519(message, c.required("signature"), address)) {
                throw new ApiError("SIGNATURE_INVALID", "Invalid signature");
            }
            return walletLogin(s, address, c.param("referral_code"));
        });

        s.post("account/login/other", c -> {
            String platform = c.required("code");
            JsonObject result = JsonParser.parseString(c.required("result")).getAsJsonObject();
            String identity;
            if (result.has("id_token")) {
                identity = "GOOGLE:" + jwtSubject(str(result, "id_token"));
            } else if (result.has("signature")) {
                String address = str(result, "address");
                if (!verifyLoginTypedData(address, str(result, "nonce"), str(result, "timestamp"), str(result, "signature"))) {
                    throw new ApiError("SIGNATURE_INVALID", "Invalid signature");
                }
                return walletLogin(s, address, c.param("referral_code"));
            } else {
                // An OAuth code: the provider's answer to it names the account (here the code itself).
                String code = str(result, "code");
                if (code == null || code.isEmpty()) throw new ApiError("PARAM_ERROR", "code is required");
                identity = platform + ":" + code;
            }
            User u = null;
            for (User x : s.state.users) if (identity.equals(OTHER_IDS.get(x.id))) u = x;
            if (u == null) {
                u = s.state.addUser(null);
                u.nickName = platform.toLowerCase() + u.id;
                u.hasInit = true;
                u.links.add(platform);
                OTHER_IDS.put(u.id, identity);
            }
            return loginAnswer(s, u, c.param("referral_code"));
        });

        s.post("account/logout", c -> {
            c.requireUser().token = null;
            return new LinkedHashMap<>();
        });

        s.get("account/user_info", c -> c.requireUser().info());

        s.get("account/links", c -> {
            User u = c.requireUser();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.seed.getAsJsonArray("social_platforms")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                Map<String, Object> linked = LINKS.getOrDefault(u.id, Map.of()).get(p.get("platform_code").getAsString());
                p.add("user_info", StubServer.GSON.toJsonTree(linked));
                list.add(p);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("scialmedias", list);
            m.put("wallet", null);
            return m;
        });

        s.post("account/links/bind", c -> {
            User u = c.requireUser();
            String code = c.required("code");
            String platform = c.required("platform_code");
            int id = 0;
            for (JsonElement e : s.state.seed.getAsJsonArray("social_platforms")) {
                if (platform.equals(e.getAsJsonObject().get("platform_code").getAsString())) id = e.getAsJsonObject().get("platform_id").getAsInt();
            }
            if (id == 0) throw new ApiError("PARAM_ERROR", "Unknown platform " + platform);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("avatar", "");
            info.put("platform_id", id);
            // The OAuth code is not exchanged with the platform. The linked user_id is made from
            // the platform code and the request's code, and the username is the user's own
            // nickname.
            info.put("user_id", platform.toLowerCase() + "-" + code);
            info.put("username", "@" + u.nickName);
            LINKS.computeIfAbsent(u.id, k -> new ConcurrentHashMap<>()).put(platform, info);
            u.links.add(platform);
            return Map.of("ok", true);
        });

        s.post("account/links/unbind", c -> {
            User u = c.requireUser();
            int id = c.intParam("platform_id", 0);
            Map<String, Map<String, Object>> mine = LINKS.getOrDefault(u.id, new ConcurrentHashMap<>());
            String platform = null;
            for (Map.Entry<String, Map<String, Object>> e : mine.entrySet()) {
                if (((Number) e.getValue().get("platform_id")).intValue() == id) platform = e.getKey();
            }
            if (platform == null) throw new ApiError("NOT_LINKED", "This account is not linked");
            mine.remove(platform);
            u.links.remove(platform);
            return Map.of("ok", true);
        });

        s.get("accounts/onboarding/metadata", c -> {
            User u = c.requireUser();
            JsonObject m = s.state.seed.getAsJsonObject("onboarding").deepCopy();
            m.getAsJsonObject("newbie_task").addProperty("is_completed", !u.isNewbie);
            return m;
        });
    }

    /** The identity of accounts made by Google / OAuth log-ins, by user id. */
    private static final Map<Long, String> OTHER_IDS = new ConcurrentHashMap<>();
    /** Linked social accounts by user id, then platform code: the user_info the links list shows. */
    private static final Map<Long, Map<String, Map<String, Object>>> LINKS = new ConcurrentHashMap<>();

    private static String key(String email, String type) {
        return email.toLowerCase() + "|" + type;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String email(Call c) throws ApiError {
        String email = c.required("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("PARAM_ERROR", "Invalid email address");
        return email;
    }

    private static void checkCode(Call c, String email, String type) throws ApiError {
        String code = CODES.get(key(email, type));
        if (code == null || !code.equals(c.required("code").trim())) {
            throw new ApiError("CODE_INVALID", "Verification code is incorrect.");
        }
    }

    private static Object setPassword(StubServer s, Call c, String type, User u) throws ApiError {
        String email = email(c);
        String password = c.required("password");
        checkCode(c, email, type);
        if (u == null) throw new ApiError("EMAIL_NOT_FOUND", "Email has not been registered.");
        u.password = password;
        CODES.remove(key(email, type));
        return loginAnswer(s, u, null);
    }

    private static String nickName(StubServer s, Call c, User u) throws ApiError {
        String name = c.required("nick_name").trim();
        for (User x : s.state.users) {
            if (x != u && name.equalsIgnoreCase(x.nickName)) throw new ApiError("NICKNAME_EXISTS", "Nickname already exists.");
        }
        return name;
    }

    /** Signs the user in (a token if none) and answers the log-in shape; a referral code counts once. */
    private static Map<String, Object> loginAnswer(StubServer s, User u, String referralCode) {
        // The token is a random UUID that stays until account/logout clears it, and it is the only
        // route in this file that does.
        if (u.token == null) u.token = UUID.randomUUID().toString();
        boolean valid = false;
        if (referralCode != null && !referralCode.isEmpty() && u.referrerId == 0) {
            for (User x : s.state.users) {
                if (x != u && referralCode.equalsIgnoreCase(x.referralCode)) {
                    x.invitees++;
                    u.referrerId = x.id;
                    valid = true;
                }
            }
        }
        Map<String, Object> m = u.info();
        m.put("is_valid_referral", valid);
        return m;
    }

    private static User walletUser(StubServer s, String address) {
        for (User u : s.state.users) if (address.equalsIgnoreCase(u.walletAddress)) return u;
        return null;
    }

    private static Map<String, Object> walletLogin(StubServer s, String address, String referralCode) {
        User u = walletUser(s, address);
        if (u == null) {
            u = s.state.addUser(null);
            u.walletAddress = address;
            u.nickName = "user" + u.id;
            u.hasInit = true;
        }
        return loginAnswer(s, u, referralCode);
    }

    /** The sign-in message a Solana wallet signs, as the app builds it. */
    static String solanaMessage(String nonce, String address, String timestamp) {
        return "https://acme.example wants you to sign in with your Solana account:\n" + address
                + "\n\nI accept the Acme Terms of Service: https://www.acme.example/Acme-Term-Of-Use.html"
                + "\n\nURI: https://acme.example\nVersion: 1\nNonce: " + nonce + "\nIssued At: " + timestamp;
    }

    /** An Ed25519 signature (Base58) of the message by the key whose Base58 is the address. */
    static boolean verifyEd25519(String message, String signature, String address) {
        try {
            byte[] key = Base58.decode(address);
            byte[] sig = Base58.decode(signature);
            return key.length == 32 && sig.length == 64
                    && new TweetNaclFast.Signature(key, null).detached_verify(message.getBytes(StandardCharsets.UTF_8), sig);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** An EIP-191 personal_sign signature (hex) of the message by the address. */
    static boolean verifyPersonalSign(String message, String signature, String address) {
        try {
            BigInteger key = Sign.signedPrefixedMessageToKey(message.getBytes(StandardCharsets.UTF_8), sigData(signature));
            return ("0x" + Keys.getAddress(key)).equalsIgnoreCase(address);
        } catch (Exception e) {
            return false;
        }
    }

    /** An EIP-712 signature of the app's Login typed data (its asset login_sign.json) by the address. */
    static boolean verifyLoginTypedData(String address, String nonce, String timestamp, String signature) {
        try {
            String json = "{\"types\":{\"EIP712Domain\":[{\"name\":\"name\",\"type\":\"string\"},{\"name\":\"version\",\"type\":\"string\"}],"
                    + "\"Login\":[{\"name\":\"address\",\"type\":\"string\"},{\"name\":\"nonce\",\"type\":\"string\"},{\"name\":\"timestamp\",\"type\":\"string\"}]},"
                    + "\"primaryType\":\"Login\",\"domain\":{\"name\":\"Cassava\",\"version\":\"1\"},\"message\":"
                    + StubServer.GSON.toJson(Map.of("address", address, "nonce", nonce, "timestamp", timestamp)) + "}";
            byte[] hash = new StructuredDataEncoder(json).hashStructuredData();
            BigInteger key = Sign.signedMessageHashToKey(hash, sigData(signature));
            return ("0x" + Keys.getAddress(key)).equalsIgnoreCase(address);
        } catch (Exception e) {
            return false;
        }
    }

    private static Sign.SignatureData sigData(String hex) {
        byte[] b = Numeric.hexStringToByteArray(hex);
        byte v = b[64] < 27 ? (byte) (b[64] + 27) : b[64];
        return new Sign.SignatureData(v, Arrays.copyOfRange(b, 0, 32), Arrays.copyOfRange(b, 32, 64));
    }

    /**
     * The "sub" (else "email") of a Google ID token's payload. Google's keys are not reachable here, so
     * the token's signature is not checked.
     */
    private static String jwtSubject(String idToken) throws ApiError {
        try {
            JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            return payload.has("sub") ? payload.get("sub").getAsString() : payload.get("email").getAsString();
        } catch (RuntimeException e) {
            throw new ApiError("TOKEN_INVALID_ID", "Invalid id_token");
        }
    }
}
