// Stand-in for the solanaj library (not served here): only the members this app calls.
package org.p2p.solanaj.core;

public class PublicKey {
    private final String base58;

    public PublicKey(String base58) {
        this.base58 = base58;
    }

    public String toBase58() {
        return base58;
    }

    @Override
    public String toString() {
        return base58;
    }
}
