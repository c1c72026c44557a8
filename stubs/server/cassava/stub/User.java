package cassava.stub;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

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
        m.put("is_register", true);
        m.put("user_bind_info", bindInfo());
        Map<String, Object> referral = new LinkedHashMap<>();
        referral.put("referral_link", "https://app.mintly.example/invite?code=" + referralCode);
        referral.put("referral_code", referralCode);
        referral.put("invitees", invitees);
        m.put("referral_info", referral);
        m.put("claimed_motion_reward", claimedMotionReward);
        m.put("claimed_notification_reward", claimedNotificationReward);
        return m;
    }

    /** Platform codes of the linked social accounts (TWITTER, DISCORD, TELEGRAM...). */
    public final Set<String> links = new LinkedHashSet<>();
    /** How many accounts signed up with this one's referral code. */
    public int invitees;

    /** What the account has bound, as user_bind_info reads it. */
    public Map<String, Object> bindInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("email", email != null);
        m.put("password", password != null);
        m.put("twitter", links.contains("TWITTER"));
        m.put("discord", links.contains("DISCORD"));
        m.put("telegram", links.contains("TELEGRAM"));
        m.put("google", links.contains("GOOGLE"));
        m.put("evm_wallet", walletAddress.startsWith("0x"));
        m.put("phantom", !walletAddress.isEmpty() && !walletAddress.startsWith("0x"));
        m.put("social_mining", socialMining);
        return m;
    }

    /** The account whose referral code this one's sign-up carried (0: none). */
    public long referrerId;
    /** When the account signed up (ms). */
    public final long createdAt = System.currentTimeMillis();

    /** The permission rewards paid (accounts/onboarding/guide), which the home's permission panel reads. */
    public boolean claimedMotionReward, claimedNotificationReward;

    /** Registered for social mining (home/tasks) or as an X-task node; social_mining/authorization sets it. */
    public boolean socialMining;
}
