/*
 * Formats the value with exactly two decimals, between prefix and suffix.
 */
package com.torlevio.debt.page.view.textcounter.formatters;

import java.text.DecimalFormat;

import com.torlevio.debt.page.view.textcounter.TextFormatter;

public class DecimalFormatter implements TextFormatter {

    /**
     * "#.00" drops the leading zero: 3.14159 gives "3.14", but 0.5 gives ".50".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.00");

    @Override
    public String format(String prefix, String suffix, float currentValue) {
        return prefix + decimalFormat.format(currentValue) + suffix;
    }
}
