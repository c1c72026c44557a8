/*
 * Holds one int, which starts at 1 rather than Java's default of 0.
 */
package com.almelor.cassava.bean;

public class UrlSchemeAvatarTypeBean {

    /**
     * Starts at 1, so an instance whose setter is never called still reads 1.
     */
    private int finishedReturn = 1;

    public int getFinishedReturn() {
        return finishedReturn;
    }

    public void setFinishedReturn(int finishedReturn) {
        this.finishedReturn = finishedReturn;
    }
}
