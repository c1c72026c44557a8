package com.almelor.cassava.bean;

/**
 * Query of the beginner-guide deep link; from names the outside source.
 */
public class BeginnerGuideBean {
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
