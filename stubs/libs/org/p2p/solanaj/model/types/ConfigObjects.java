// Stand-in for the solanaj library (not served here): only the members this app calls.
package org.p2p.solanaj.model.types;

public class ConfigObjects {

    /** Serialized into RPC params as {"commitment": value}. */
    public static class Commitment {
        private final String commitment;

        public Commitment(String commitment) {
            this.commitment = commitment;
        }

        public String getCommitment() {
            return commitment;
        }
    }
}
