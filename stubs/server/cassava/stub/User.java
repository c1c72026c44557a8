package cassava.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/** One account of the stub server. Areas keep their own per-user state beside it, keyed by id. */
public final class User {
    public long id;
    public String email;
    public String password;
    public String nickName;
    public String avatar = "";
    public String token;
    public String referralCode;
    public String walletAddress = "";
    /** The user's CB credits: claims raise it, purchases and joins spend it. */
    public double balance;
    public boolean hasInit;
    public boolean isNewbie = true;

    /** The account as the app's EmailLoginApi.Bean reads it (log-in answers and account/user_info). */
    public Map<String, Object> info() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("account_id", id);
        m.put("email", email);
        m.put("nick_name", nickName);
        m.put("avatar", avatar);
        m.put("token", token);
        m.put("type", "EMAIL");
        m.put("status", 1);
        m.put("is_newbie", isNewbie);
        m.put("has_init", hasInit);
        m.put("has_password", password != null);
        m.put("referral_code", referralCode);
        m.put("account_wallet_address", walletAddress);
        return m;
    }

    /** The account whose referral code this one's sign-up carried (0: none). */
    public long referrerId;
    /** When the account signed up (ms). */
    public final long createdAt = System.currentTimeMillis();
}
