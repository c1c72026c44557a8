/*
 * Holds a list of network entries, each describing one chain by name, numeric chain id, icon, RPC
 * and scan URL strings, three capability flags and a selection flag. Each entry may also carry one
 * nested OatDTO with three strings and a list of TokenItemBean. Every class here implements
 * Serializable, so a whole list can go through Java serialization as one object graph.
 */
package com.almelor.cassava.module.wallet.model;

import com.almelor.cassava.module.tokens.bean.TokenItemBean;

import java.io.Serializable;
import java.util.List;

public class NetworkListBean implements Serializable {


    /**
     * Stays null until setItems is called; getItems hands back this same list, so callers must
     * null-check it, and changes they make show up here.
     */
    private List<NetworkItemsDTO> items;

    public List<NetworkItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<NetworkItemsDTO> items) {
        this.items = items;
    }

    public static class NetworkItemsDTO implements Serializable {
        private String name;
        private int chain_id;
        private String icon_url;
        private String rpc_url;
        private String scan_url;
        private boolean can_withdraw;
        private boolean can_wallet_display;
        private boolean can_make_oat;
        private String txn_name;
        /**
         * Defaults to false; this class changes it only through setSelected.
         */
        private boolean selected;
        private OatDTO oat;
        private List<TokenItemBean> token;
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns "" in place of null, so callers can compare or concatenate without a null check;
         * getName and the URL getters do not do this and can return null.
         */
        public String getTxn_name() {
            return txn_name==null?"":txn_name;
        }

        public void setTxn_name(String txn_name) {
            this.txn_name = txn_name;
        }

        /**
         * A primitive int, so an entry that never had it set reads as 0 rather than null.
         */
        public int getChain_id() {
            return chain_id;
        }

        public void setChain_id(int chain_id) {
            this.chain_id = chain_id;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getRpc_url() {
            return rpc_url;
        }

        public void setRpc_url(String rpc_url) {
            this.rpc_url = rpc_url;
        }

        public String getScan_url() {
            return scan_url;
        }

        public void setScan_url(String scan_url) {
            this.scan_url = scan_url;
        }

        public boolean isCan_withdraw() {
            return can_withdraw;
        }

        public void setCan_withdraw(boolean can_withdraw) {
            this.can_withdraw = can_withdraw;
        }

        public boolean isCan_wallet_display() {
            return can_wallet_display;
        }

        public void setCan_wallet_display(boolean can_wallet_display) {
            this.can_wallet_display = can_wallet_display;
        }

        public boolean isCan_make_oat() {
            return can_make_oat;
        }

        public void setCan_make_oat(boolean can_make_oat) {
            this.can_make_oat = can_make_oat;
        }

        public OatDTO getOat() {
            return oat;
        }

        public void setOat(OatDTO oat) {
            this.oat = oat;
        }

        /**
         * Returns the stored list itself, which may be null, so edits made through it change this
         * entry.
         */
        public List<TokenItemBean> getToken() {
            return token;
        }

        public void setToken(List<TokenItemBean> token) {
            this.token = token;
        }

        /**
         * Holds three strings for the entry's oat field; getOat returns null when none was set.
         */
        public static class OatDTO implements Serializable {
            private String contract_addr;
            private String opensea_url;
            private String metadata_url;

            public String getContract_addr() {
                return contract_addr;
            }

            public void setContract_addr(String contract_addr) {
                this.contract_addr = contract_addr;
            }

            public String getOpensea_url() {
                return opensea_url;
            }

            public void setOpensea_url(String opensea_url) {
                this.opensea_url = opensea_url;
            }

            public String getMetadata_url() {
                return metadata_url;
            }

            public void setMetadata_url(String metadata_url) {
                this.metadata_url = metadata_url;
            }
        }
    }
}
