package com.almelor.cassava.module.wallet.model;

import java.util.List;

/**
 * The wallet groups the user can bind, each with the wallet bound in it (bind_info) if any.
 */
public class WalletListBean {
    private List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public static class ItemsDTO {
        private String title;
        private String desc;
        private String tag;
        private BindInfoDTO bind_info;
        private List<WalletItemsDTO> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public BindInfoDTO getBind_info() {
            return bind_info;
        }

        public void setBind_info(BindInfoDTO bind_info) {
            this.bind_info = bind_info;
        }

        public List<WalletItemsDTO> getItems() {
            return items;
        }

        public void setItems(List<WalletItemsDTO> items) {
            this.items = items;
        }

        public static class BindInfoDTO {
            private String account_wallet_address;
            private String name;
            private String provider_name;

            public String getAccount_wallet_address() {
                return account_wallet_address;
            }

            public void setAccount_wallet_address(String account_wallet_address) {
                this.account_wallet_address = account_wallet_address;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProvider_name() {
                return provider_name;
            }

            public void setProvider_name(String provider_name) {
                this.provider_name = provider_name;
            }
        }

        /**
         * code is e.g. "Unipass", "PHANTOM" or "PARTICLE".
         */
        public static class WalletItemsDTO {
            private String title;
            private String code;
            private String icon;
            private String link;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
