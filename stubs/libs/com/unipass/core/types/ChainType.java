// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public enum ChainType {
    bsc(56), polygon(137);

    private final long chainId;

    ChainType(long chainId) {
        this.chainId = chainId;
    }

    public long getChainId() {
        return chainId;
    }
}
