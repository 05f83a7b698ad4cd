package com.torlevio.debt.page.asset.official.recharge;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount input to one decimal point with at most two digits after it, e.g. "100.25";
 * an edit that would give "100.255" or "1.2.3" is dropped.
 */
class DecimalInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot < 0) {
            return null;
        }
        if (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        return null;
    }
}
