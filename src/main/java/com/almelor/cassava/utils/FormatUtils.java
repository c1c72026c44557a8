/*
 * String helpers for showing numbers and checking passwords. The number methods take decimal text,
 * insert or strip thousands separators and limit fraction digits; when the text does not parse,
 * they return it instead. nunDecimal reuses strRemoveComma, and the one-argument formatDecimal
 * reuses getDecimalPlacesCount with the two-argument form. The password methods check length and
 * turn a password into encrypted text through Md5Utils and RsaUtils.
 */
package com.almelor.cassava.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormatUtils {
    /**
     * 数字中添加逗号
     */
    public static String strAddComma(String str) {
        String result = "";
        String afterPoint = "";
        if (str == null || str.isEmpty()) {
            str = "";
        }
        // Splits off everything from the first dot, so '-1234567.89' sets '.89' aside and groups
        // only '-1234567'.
        if (str.contains(".")) {
            afterPoint = str.substring(str.indexOf("."), str.length());
            str = str.substring(0, str.indexOf("."));
        }
        String sign = "";
        // The sign is removed before grouping so the minus never lands inside a group of digits.
        if (str.startsWith("-")) {
            sign = "-";
            str = str.substring(1);
        }
        StringBuilder builder = new StringBuilder(str);
        // Reversing lets groups of three be cut from the right-hand end: '1234567' becomes
        // '7654321', then yields '765,', '432,' and the leftover '1', giving '765,432,1'.
        str = builder.reverse().toString();
        for (int i = 0; i < str.length(); i++) {
            // When fewer than three digits remain, the rest is appended and the loop ends; for a
            // length that is a multiple of three the rest is empty, which leaves a trailing comma.
            if ((i * 3 + 3) > str.length()) {
                result = result + str.substring(i * 3, str.length());
                break;
            } else {
                String substring = str.substring(i * 3, i * 3 + 3);
                result = result + substring + ",";
            }
        }

        // Drops that trailing comma, e.g. '654,321,' from '123456'; an empty input leaves result
        // empty with nothing to drop.
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }

        StringBuilder builder2 = new StringBuilder(result);
        // Reversing back restores digit order, so '765,432,1' becomes '1,234,567' before the sign
        // and fraction are joined on.
        result = builder2.reverse().toString();
        str = sign + result + afterPoint;
        return str;
    }

    /**
     * 去除数字中的","
     */
    public static String strRemoveComma(String str) {
        str = str == null ? "" : str;
        // replaceAll takes a regex, but a comma is literal there, so every comma is removed.
        return str.replaceAll(",", "");
    }

    /**
     * 分级保留小数点
     */
    public static String nunDecimal(String str, int point) {
        try {
            if (str == null || str.isEmpty()) {
                return "0.00";
            } else if (str.equals("0") || str.equals("0.0")) {
                return "0.00";
            }

            // Commas are stripped first because BigDecimal rejects grouped text.
            str = strRemoveComma(str);
            // 多余的小数位直接截断
            str = (new BigDecimal(str)).setScale(point, BigDecimal.ROUND_DOWN).toString();

            double d = Double.parseDouble(str);

            // Traced: '1234.5678' with point 3 is cut to '1234.567' and formats as '1,234.567';
            // the separator and decimal mark follow the device's default locale.
            NumberFormat df = DecimalFormat.getInstance();
            df.setMinimumFractionDigits(2); // 最少保留两位小数
            // If point is below 2, setMaximumFractionDigits also lowers the minimum to point, so
            // point 0 gives a whole number.
            df.setMaximumFractionDigits(point);

            str = df.format(d);
        } catch (NumberFormatException e) {
        }
        // On unparsable text this returns the input with commas already removed, since str was
        // reassigned before the parse failed.
        return str;
    }


    /**
     * 格式化数字
     *
     * @param point 保留几位小数
     */
    public static String formatDecimal(String str, int point) {
        try {
            // Text that does not parse as a double is returned unchanged.
            double d = Double.parseDouble(str);

            NumberFormat df = DecimalFormat.getInstance();
            df.setMinimumFractionDigits(2); // 保留两位小数
            df.setMaximumFractionDigits(point);

            str = df.format(d);
        } catch (NumberFormatException e) {
        }
        return str;
    }

    /**
     * 格式化数字
     */
    public static String formatDecimal(String str) {
        try {
            Double.parseDouble(str);
            // Keeps as many fraction digits as the input shows: '1.5' stays '1.5', '12' stays '12'
            // and '12345.6' becomes '12,345.6'.
            str = formatDecimal(str, getDecimalPlacesCount(str));
        } catch (NumberFormatException e) {
        }
        return str;
    }

    private static int getDecimalPlacesCount(String number) {
        // split drops trailing empty strings, so '3.' gives one part and counts as 0 places; text
        // with two dots also returns 0.
        String[] parts = number.split("\\.");
        if (parts.length == 2) {
            return parts[1].length();
        } else {
            return 0;
        }
    }

    /**
     * 检查密码格式
     *
     * @param pwd 密码
     */
    public static boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        // Accepts 8 to 20 characters inclusive; null or empty fails before the length check.
        return pwd.length() >= 8 && pwd.length() < 21;
    }

    /**
     * 对密码加密
     */
    public static String encryptionPwd(String pwd) {
        String md5 = Md5Utils.Encrypt(pwd);
        String encryption = "";
        // Md5Utils hashes the password, and RsaUtils encrypts that result with the embedded key
        // string; any exception during encryption makes the method return an empty string.
        try {
            encryption = RsaUtils.Encrypt("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5pQStObRic/zPe/1n5dJsyuv0ehsGo5egqJF3EHeP5Rw4MQaKupg1BgLHggGOluWix37EOYkeOFc0qdaFJ7xYu1q6SdHDtwZrjfi1vS7A+8AE/kcSEQnGupwMlPotOeefuK4rXtlgDYwyJquY1/fLm5JZaSdlM62uMPEM+Rxv4PZiEiD1GbwunWZ3BPZ13Bqf5s03U90CTeQpD6usnV1B1xoBZ7I7xhfDbjYEuc6dT055BN+OrhARsRgzDL6J5LOqBNidZZf0gF36uzGWjxA7Z2ASWNyWZgQvfEZBPnO/EdECuydZ811lu7o7eowQrVx19934JO+yRn/swliLDx5QIDAQAB", md5);
        } catch (Exception e) {
        }
        return encryption;
    }
}
