/*
 * Holds the email, password and nonce for a login call on a constant path, and defines the shapes
 * a login result is held in. The three setters return this, so a caller can chain them in any
 * order before the object is handed on; none of the three has a getter. Bean is a static nested
 * holder for account flags, profile strings, a token with its expiry, and two nested objects,
 * ReferralInfo and UserBindInfo. Those two are inner rather than static classes, so creating one
 * directly needs an enclosing EmailLoginApi instance.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public final class EmailLoginApi implements IRequestApi {
    /**
     * Credentials are stored exactly as the setters receive them, and nothing here checks them for
     * null or emptiness.
     */
    private String email;
    private String password;
    /**
     * An int, so it reads 0 until setNonce runs; ParticleLoginApi keeps its nonce as a String
     * instead.
     */
    private int nonce;

    /**
     * Each setter returns this, so new EmailLoginApi().setEmail(e).setPassword(p).setNonce(n)
     * builds the whole request in one expression.
     */
    public EmailLoginApi setNonce(int nonce) {
        this.nonce = nonce;
        return this;
    }

    public EmailLoginApi setEmail(String email) {
        this.email = email;
        return this;
    }

    public EmailLoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public String getApi() {
        // The path is constant, so it does not depend on which of email, password or nonce have
        // been set.
        return "account/login";
    }

    /**
     * Static nested, so it can be created without an EmailLoginApi instance. Each property pairs a
     * private snake_case field with an accessor named after it, and boolean fields are read
     * through isXxx methods.
     */
    public final static class Bean {

        // 是否新人
        private boolean is_newbie;
        /**
         * The accessor name is built from the field name as it stands, which is why the is prefix
         * appears twice.
         */
        public boolean isIs_newbie() {
            return is_newbie;
        }

        public void setIs_newbie(boolean is_newbie) {
            this.is_newbie = is_newbie;
        }

        /**
         * Primitive flags like this one read false when never set, so an absent value and an
         * explicit false look the same.
         */
        private boolean claimed_motion_reward;
        public boolean isClaimed_motion_reward() {
            return claimed_motion_reward;
        }

        public void setClaimed_motion_reward(boolean claimed_motion_reward) {
            this.claimed_motion_reward = claimed_motion_reward;
        }

        private boolean claimed_notification_reward;
        public boolean isClaimed_notification_reward() {
            return claimed_notification_reward;
        }

        public void setClaimed_notification_reward(boolean claimed_notification_reward) {
            this.claimed_notification_reward = claimed_notification_reward;
        }

        /**
         * Unlike the primitive flags, this wrapper starts as null, so a caller can tell never set
         * apart from true and false. Unboxing it into a plain boolean while it is null throws
         * NullPointerException.
         */
        private Boolean claimed_newbie_task = null;
        /**
         * Returns the wrapper itself, possibly null, even though the is prefix usually marks a
         * primitive boolean.
         */
        public Boolean isClaimed_newbie_task() {
            return claimed_newbie_task;
        }

        public void setClaimed_newbie_task(Boolean claimed_newbie_task) {
            this.claimed_newbie_task = claimed_newbie_task;
        }

        /**
         * 是否初始化
         */
        private boolean has_init;

        public boolean isHas_init() {
            return has_init;
        }

        public void setHas_init(boolean has_init) {
            this.has_init = has_init;
        }

        /**
         * Both fields are declared in one statement and both stay null until their setters run.
         */
        private String account_wallet_network, account_wallet_address;
        public String getAccount_wallet_network() {
            return account_wallet_network;
        }

        public void setAccount_wallet_network(String account_wallet_network) {
            this.account_wallet_network = account_wallet_network;
        }
        public String getAccount_wallet_address() {
            return account_wallet_address;
        }

        public void setAccount_wallet_address(String account_wallet_address) {
            this.account_wallet_address = account_wallet_address;
        }

        /**
         *
         * 是否邀请人
         */
        private boolean is_valid_referral;

        public boolean isIs_valid_referral() {
            return is_valid_referral;
        }

        public void setIs_valid_referral(boolean is_valid_referral) {
            this.is_valid_referral = is_valid_referral;
        }

        /**
         * id is an int while account_id is a long, so an account id above 2147483647 fits only the
         * latter.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * This and the other time fields (updated_at, latest_login_at, expire_at) are kept as raw
         * strings; nothing in this class parses or compares them.
         */
        private String created_at;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        private String updated_at;

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        private long account_id;

        public long getAccount_id() {
            return account_id;
        }

        public void setAccount_id(long account_id) {
            this.account_id = account_id;
        }

        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String email;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Like status and mfa_status, this is a plain int whose values this class neither checks
         * nor restricts; it is 0 if never set.
         */
        private int asset_password_status;

        public int getAsset_password_status() {
            return asset_password_status;
        }

        public void setAsset_password_status(int asset_password_status) {
            this.asset_password_status = asset_password_status;
        }

        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private String nick_name;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        private int mfa_status;

        public int getMfa_status() {
            return mfa_status;
        }

        public void setMfa_status(int mfa_status) {
            this.mfa_status = mfa_status;
        }

        private String latest_login_ip;

        public String getLatest_login_ip() {
            return latest_login_ip;
        }

        public void setLatest_login_ip(String latest_login_ip) {
            this.latest_login_ip = latest_login_ip;
        }

        private String latest_login_at;

        public String getLatest_login_at() {
            return latest_login_at;
        }

        public void setLatest_login_at(String latest_login_at) {
            this.latest_login_at = latest_login_at;
        }

        private String channel_name;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        /**
         * Stored as given; this class does not compare it with expire_at or check it in any other
         * way.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        private String expire_at;

        public String getExpire_at() {
            return expire_at;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        private boolean is_register;

        public boolean isIs_register() {
            return is_register;
        }

        public void setIs_register(boolean is_register) {
            this.is_register = is_register;
        }

        /**
         * This flag and user_bind_info's password flag are separate fields, and nothing here keeps
         * them in step.
         */
        private boolean has_password;

        public boolean isHas_password() {
            return has_password;
        }

        public void setHas_password(boolean has_password) {
            this.has_password = has_password;
        }

        /**
         * Null until set, and the getter returns it unchanged, so callers must check for null
         * before calling getReferral_code or similar.
         */
        private ReferralInfo referral_info;

        public ReferralInfo getReferral_info() {
            return referral_info;
        }

        public void setReferral_info(ReferralInfo referral_info) {
            this.referral_info = referral_info;
        }

        /**
         * Also null until set; every flag inside it reads false unless it was set explicitly.
         */
        private UserBindInfo user_bind_info;

        public UserBindInfo getUser_bind_info() {
            return user_bind_info;
        }

        public void setUser_bind_info(UserBindInfo user_bind_info) {
            this.user_bind_info = user_bind_info;
        }
    }

    /**
     * Because this is an inner class, code outside EmailLoginApi needs an outer instance to create
     * one, as in outer.new UserBindInfo(). Every flag starts as false.
     */
    public class UserBindInfo {
        /**
         * A boolean here, unlike the String email in Bean and in the outer request.
         */
        private boolean email;

        public void setEmail(boolean email) {
            this.email = email;
        }

        public boolean getEmail() {
            return this.email;
        }

        private boolean phone;

        public void setPhone(boolean phone) {
            this.phone = phone;
        }

        public boolean getPhone() {
            return this.phone;
        }

        private boolean google;

        public void setGoogle(boolean google) {
            this.google = google;
        }

        public boolean getGoogle() {
            return this.google;
        }

        private boolean twitter;

        public void setTwitter(boolean twitter) {
            this.twitter = twitter;
        }

        public boolean getTwitter() {
            return this.twitter;
        }

        private boolean apple;

        public void setApple(boolean apple) {
            this.apple = apple;
        }

        public boolean getApple() {
            return this.apple;
        }

        private boolean discord;

        public void setDiscord(boolean discord) {
            this.discord = discord;
        }

        public boolean getDiscord() {
            return this.discord;
        }

        private boolean telegram;

        public void setTelegram(boolean telegram) {
            this.telegram = telegram;
        }

        public boolean getTelegram() {
            return this.telegram;
        }

        /**
         * A boolean flag, unrelated to the String password held by the outer request.
         */
        private boolean password;

        public void setPassword(boolean password) {
            this.password = password;
        }

        public boolean getPassword() {
            return this.password;
        }

        private boolean passcode;

        public void setPasscode(boolean passcode) {
            this.passcode = passcode;
        }

        public boolean getPasscode() {
            return this.passcode;
        }

        private boolean metamask;

        public void setMetamask(boolean metamask) {
            this.metamask = metamask;
        }

        public boolean getMetamask() {
            return this.metamask;
        }

        private boolean walletconnect;

        public void setWalletconnect(boolean walletconnect) {
            this.walletconnect = walletconnect;
        }

        public boolean getWalletconnect() {
            return this.walletconnect;
        }

        private boolean unipass;

        public void setUnipass(boolean unipass) {
            this.unipass = unipass;
        }

        public boolean getUnipass() {
            return this.unipass;
        }

        /**
         * The first twelve flags use getXxx accessors; from this field on, the accessors use the
         * isXxx form, so callers must use both naming styles.
         */
        private boolean evm_wallet;
        public boolean isEvm_wallet() {
            return evm_wallet;
        }

        public void setEvm_wallet(boolean evm_wallet) {
            this.evm_wallet = evm_wallet;
        }

        private boolean phantom;
        public boolean isPhantom() {
            return phantom;
        }

        public void setPhantom(boolean phantom) {
            this.phantom = phantom;
        }

        private boolean extension;
        public boolean isExtension() {
            return extension;
        }

        public void setExtension(boolean extension) {
            this.extension = extension;
        }

        private boolean social_mining;
        public boolean isSocial_mining() {
            return social_mining;
        }

        public void setSocial_mining(boolean social_mining) {
            this.social_mining = social_mining;
        }
    }

    /**
     * Also an inner class, so creating one directly needs an enclosing EmailLoginApi. Both string
     * fields are null until set.
     */
    public class ReferralInfo {
        private String referral_link;

        public void setReferral_link(String referral_link) {
            this.referral_link = referral_link;
        }

        public String getReferral_link() {
            return this.referral_link;
        }

        private String referral_code;

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

        public String getReferral_code() {
            return this.referral_code;
        }

        /**
         * A count that defaults to 0 and is stored without any range check.
         */
        private int invitees;

        public void setInvitees(int invitees) {
            this.invitees = invitees;
        }

        public int getInvitees() {
            return this.invitees;
        }
    }


}
