/*
 * Holds four process-wide mutable static strings, all starting empty.
 */
package com.almelor.cassava.utils;

public class PreFilterDataUtils {

    public static String status = "";
    public static String orderBy = "";
    public static String method = "";
    public static String platform_code = "";
}
