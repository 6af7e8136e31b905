package com.jalrorex.app.utils;

import java.math.BigDecimal;

/**
 * 金额精确计算
 */
public final class MoneyUtil {

    private MoneyUtil() {
    }

    /**
     * @return v1 + v2 without binary rounding error (0.1 + 0.2 gives 0.3)
     */
    public static double add4Double(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
