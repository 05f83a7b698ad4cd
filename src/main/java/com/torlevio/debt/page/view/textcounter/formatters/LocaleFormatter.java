/*
 * Formats with US number conventions: comma grouping and up to three fraction digits, e.g. 1234.5
 * gives "1,234.5".
 */
package com.torlevio.debt.page.view.textcounter.formatters;

import java.text.NumberFormat;
import java.util.Locale;

import com.torlevio.debt.page.view.textcounter.TextFormatter;

public class LocaleFormatter implements TextFormatter {
    @Override
    public String format(String prefix, String suffix, float currentValue) {
        return prefix + NumberFormat.getNumberInstance(Locale.US).format(currentValue) + suffix;
    }
}
