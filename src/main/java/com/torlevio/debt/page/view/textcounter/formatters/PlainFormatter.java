/*
 * Appends the raw float text, so 5 becomes "5.0".
 */
package com.torlevio.debt.page.view.textcounter.formatters;

import com.torlevio.debt.page.view.textcounter.TextFormatter;

public class PlainFormatter implements TextFormatter {
    @Override
    public String format(String prefix, String suffix, float currentValue) {
        return prefix + currentValue + suffix;
    }
}
