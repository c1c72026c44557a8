package com.almelor.cassava.bean;

/**
 * An empty class with no fields, so its instances carry nothing.
 */
public class LogoutBean {
}
