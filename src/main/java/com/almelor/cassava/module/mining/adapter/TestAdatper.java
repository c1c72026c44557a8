/*
 * Declares an empty class with no fields or methods.
 */
package com.almelor.cassava.module.mining.adapter;

public class TestAdatper {
}
