/*
 * Formats a decimal amount string with locale grouping, keeping up to two of its own fraction
 * digits.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 金额格式化
 */
public class AmountFormatter {

    /**
     * 金额加千位分隔符，保留原有的小数位（最多两位），如 "12345.50" → "12,345.50"，"-8" → "-8"
     *
     * @throws NumberFormatException amount 不是数字时
     */
    public static String formatAmount(Context context, String amount) {
        // A null amount throws NullPointerException at trim, and a non-numeric string throws
        // NumberFormatException from BigDecimal.
        BigDecimal value = new BigDecimal(amount.trim());
        // The symbols follow the device locale, so a German setting would print "12.345,50"
        // instead of "12,345.50".
        DecimalFormat format = new DecimalFormat("#,##0",
                DecimalFormatSymbols.getInstance(context.getResources().getConfiguration().locale));
        format.setMaximumFractionDigits(2);
        // Shown digits equal the input scale clamped to 0..2. "12345.50" has scale 2, so two
        // digits show; "-8" has scale 0, so none show; "1.234" has scale 3 and is cut to 2, giving
        // "1.23".
        format.setMinimumFractionDigits(Math.max(0, Math.min(value.scale(), 2)));
        return format.format(value);
    }
}
