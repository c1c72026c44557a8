/*
 * Holds the result of a reward claim: an ok flag plus a nested record carrying a message, a
 * share_doc string and a txn_url string, all exposed through plain getters and setters with no
 * checks.
 */
package com.almelor.cassava.module.task.bean;

public class ClaimRewardResultBean {

    private boolean ok;
    /**
     * Nothing here initialises it, so it stays null until setOat_resp_record is called.
     */
    private OatRespRecordDTO oat_resp_record;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public OatRespRecordDTO getOat_resp_record() {
        return oat_resp_record;
    }

    public void setOat_resp_record(OatRespRecordDTO oat_resp_record) {
        this.oat_resp_record = oat_resp_record;
    }

    public static class OatRespRecordDTO {

        private String msg;
        private String share_doc;

        public String getShare_doc() {
            return share_doc;
        }

        public void setShare_doc(String share_doc) {
            this.share_doc = share_doc;
        }

        private String txn_url;

        public String getTxn_url() {
            return txn_url;
        }

        public void setTxn_url(String txn_url) {
            this.txn_url = txn_url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
