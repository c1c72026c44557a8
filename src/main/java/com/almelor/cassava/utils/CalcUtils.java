package com.almelor.cassava.utils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Exact decimal arithmetic on doubles.
 */
public class CalcUtils {

    /**
     * 0 when dividing by zero; otherwise to 16 significant digits.
     */
    public static Double divide(Double a, Double b) {
        if (b == 0) {
            return 0.0;
        }
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), MathContext.DECIMAL64).doubleValue();
    }

    public static Double multiply(Double a, Double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
