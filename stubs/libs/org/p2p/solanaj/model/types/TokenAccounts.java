// Stand-in for the solanaj library (not served here): only the members this app calls.
package org.p2p.solanaj.model.types;

import java.util.List;

/** A getTokenAccountsByOwner result (jsonParsed) as the node sends it: the slot and the owner's token accounts. */
public class TokenAccounts {
    public AccountInfo.Context context;
    public List<Value> value;

    public static class Value {
        public String pubkey;
        public Account account;
    }

    public static class Account {
        public long lamports;
        public String owner;
        public boolean executable;
        public Data data;
    }

    public static class Data {
        public String program;
        public Parsed parsed;
    }

    public static class Parsed {
        public String type;
        public Info info;
    }

    public static class Info {
        public String mint;
        public String owner;
        public TokenAmount tokenAmount;
    }

    public static class TokenAmount {
        public String amount;
        public int decimals;
        public String uiAmountString;
    }
}
