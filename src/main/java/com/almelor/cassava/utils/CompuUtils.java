package com.almelor.cassava.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on numbers written as strings; a blank string counts as 0.
 */
public class CompuUtils {

    private static BigDecimal of(String s) {
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim()) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    public static BigDecimal add(String a, String b) {
        return of(a).add(of(b));
    }

    public static BigDecimal add(int a, int b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b));
    }

    public static BigDecimal multiply(String a, String b) {
        return of(a).multiply(of(b));
    }

    /**
     * 18 decimals, rounded half up; 0 when the divisor is 0 or blank.
     */
    public static BigDecimal divide(String a, String b) {
        BigDecimal divisor = of(b);
        if (divisor.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return of(a).divide(divisor, 18, RoundingMode.HALF_UP);
    }

    public static int compareTo(String a, String b) {
        return of(a).compareTo(of(b));
    }
}
