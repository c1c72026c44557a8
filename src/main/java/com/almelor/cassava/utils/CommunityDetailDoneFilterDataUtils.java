package com.almelor.cassava.utils;

/**
 * Static filter fields of the community detail task list, shared by every reader in the process.
 */
public class CommunityDetailDoneFilterDataUtils {

    public static String status = "";
    public static String orderBy = "";
    public static String method = "";
    public static String platform_code = "";
}
