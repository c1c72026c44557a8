package com.almelor.cassava.bean;

/**
 * Has no members at all, so its instances carry no values.
 */
public class MtPushBean {
}
