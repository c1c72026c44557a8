/*
 * Holds the server's answer on whether an email is already registered; exist stays false until it
 * is set.
 */
package com.almelor.cassava.module.login.bean;

/**
 * 邮箱是否被注册了
 */
public class CheckEmailBean {

    /**
     * 是否存在
     */

    private boolean exist;

    public boolean getExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
