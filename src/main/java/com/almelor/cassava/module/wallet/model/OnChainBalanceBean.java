/*
 * Pairs a raw on-chain amount held as a BigInteger with a coin label and a decimals count.
 */
package com.almelor.cassava.module.wallet.model;

import java.math.BigInteger;

public class OnChainBalanceBean {
    /**
     * Null until set; nothing here scales it by decimals.
     */
    private BigInteger bigInteger;
    private String coin;
    private int decimals;


    public BigInteger getBigInteger() {
        return bigInteger;
    }
    public void setBigInteger(BigInteger bigInteger) {
        this.bigInteger = bigInteger;
    }

    public String getCoin() {
        // Returns "" when coin is null.
        return coin==null?"":coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }



}
