package com.elrevan.utils;

import java.math.BigDecimal;

public class MoneyUtil {
    /**
     * Cents to yuan with two decimals: 600 gives 6.00.
     */
    public static BigDecimal convertCent2Yuan(int cent) {
        return BigDecimal.valueOf(cent, 2);
    }
}
