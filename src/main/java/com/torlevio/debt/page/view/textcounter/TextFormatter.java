/*
 * Turns a counter value, with prefix and suffix, into display text.
 */
package com.torlevio.debt.page.view.textcounter;

public interface TextFormatter {
    String format(String prefix, String suffix, float currentValue);
}
