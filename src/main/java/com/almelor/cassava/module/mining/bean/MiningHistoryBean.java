/*
 * Declares an empty class with no fields or methods.
 */
package com.almelor.cassava.module.mining.bean;

public class MiningHistoryBean {
}
