/*
 * Formats with two decimals, choosing the pattern by magnitude.
 */
package com.torlevio.debt.page.view.textcounter.formatters;

import java.text.DecimalFormat;

import com.torlevio.debt.page.view.textcounter.TextFormatter;

public class GroupingFormatter implements TextFormatter {

    private final DecimalFormat groupingFormat = new DecimalFormat("##,###,###.00");
    private final DecimalFormat plainFormat = new DecimalFormat("0.00");

    @Override
    public String format(String prefix, String suffix, float currentValue) {
        // Values above 1 get grouping separators, e.g. 1234567.5 gives "1,234,567.50"; values of 1
        // or less use "0.00", so 0.5 gives "0.50".
        return prefix + (currentValue > 1 ? groupingFormat.format(currentValue) : plainFormat.format(currentValue)) + suffix;
    }
}
