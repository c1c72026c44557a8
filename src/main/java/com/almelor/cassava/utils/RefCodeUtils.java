/*
 * Holds one process-wide mutable static string, refCode, starting empty.
 */
package com.almelor.cassava.utils;

public class RefCodeUtils {
    public static String refCode = "";
}
