/*
 * Holds a token address, a destination address and an amount next to a constant new_send path. All
 * three are strings that default to null, and their getters return them unchanged.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class OnCreateTransferListApi implements IRequestApi {

    private String token_addr;
    public String getToken_addr() {
        return token_addr;
    }

    public void setToken_addr(String token_addr) {
        this.token_addr = token_addr;
    }

    private String to_addr;
    public String getTo_addr() {
        return to_addr;
    }

    public void setTo_addr(String to_addr) {
        this.to_addr = to_addr;
    }

    /**
     * Because the amount is kept as a String, this class does no numeric parsing, validation or
     * rounding.
     */
    private String amount;
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String getApi() {
        return "wallet/chain/polygon/txns/item/new_send";
    }
}
