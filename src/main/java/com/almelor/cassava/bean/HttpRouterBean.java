package com.almelor.cassava.bean;

/**
 * Declares no fields or methods, so instances hold no data.
 */
public class HttpRouterBean {
}
