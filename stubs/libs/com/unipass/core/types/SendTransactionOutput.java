// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public class SendTransactionOutput {
    private final String transactionHash;

    public SendTransactionOutput(String transactionHash) {
        this.transactionHash = transactionHash;
    }

    public String getTransactionHash() {
        return transactionHash;
    }
}
