/*
 * Request for "quests/claim_rewards" with a public quest_id set directly. It nests two
 * Serializable holders: ClaimRewardResultBean, which pairs an ok flag with an Oat_resp_record of
 * three strings.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.io.Serializable;

public final class ClaimRewardApi implements IRequestApi {

    @Override
    public String getApi() {
        return "quests/claim_rewards";
    }

    /**
     * This field is public with no accessors, unlike ClaimRewardTaskApi, which returns the same
     * path but keeps quest_id private behind a getter and setter. It is 0 until assigned.
     */
    public int quest_id;

    /**
     * Default Java serialization needs Oat_resp_record to be Serializable too, because it is a
     * field here. A non-null record that isn't Serializable would make serialization throw
     * NotSerializableException.
     */
    public static final class ClaimRewardResultBean implements Serializable {
        private boolean ok;
        private Oat_resp_record oat_resp_record;

        public boolean isOk() {
            return ok;
        }

        public void setOk(boolean ok) {
            this.ok = ok;
        }

        public Oat_resp_record getOat_resp_record() {
            return oat_resp_record;
        }

        public void setOat_resp_record(Oat_resp_record oat_resp_record) {
            this.oat_resp_record = oat_resp_record;
        }
    }

    public static final class Oat_resp_record implements Serializable{
        private String share_doc;
        private String txn_url;
        private String msg;

        public String getTxn_url() {
            return txn_url;
        }

        public void setTxn_url(String txn_url) {
            this.txn_url = txn_url;
        }

        public String getShare_doc() {
            return share_doc;
        }

        public void setShare_doc(String share_doc) {
            this.share_doc = share_doc;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
