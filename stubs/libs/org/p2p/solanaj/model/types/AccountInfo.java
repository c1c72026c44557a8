// Stand-in for the solanaj library (not served here): only the members this app calls.
package org.p2p.solanaj.model.types;

import java.util.List;

/** A getAccountInfo result as the node sends it: the slot it was read at and the account (null when there is none). */
public class AccountInfo {
    public Context context;
    public Value value;

    public static class Context {
        public long slot;
    }

    public static class Value {
        /** The account's data and its encoding ("base64"). */
        public List<String> data;
        public boolean executable;
        public long lamports;
        public String owner;
        public long rentEpoch;
    }
}
