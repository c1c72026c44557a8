// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types;

public class SignInput {
    private final String from;
    private final SignType type;
    private final String msg;

    public SignInput(String from, SignType type, String msg) {
        this.from = from;
        this.type = type;
        this.msg = msg;
    }

    public SignType getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
