/*
 * Phone-number formatter that rebuilds the text as groups of 3, 4 and 4 characters separated by
 * spaces, and rewrites the field only when the result differs.
 */
package com.torlevio.debt.page.view.edittext;

import android.widget.EditText;

/**
 * Phone number formatter: (3, 4, 4) format
 */
class PhoneNumberFormatter extends TextFormatter {

    PhoneNumberFormatter(EditText editText){
        super(editText);
    }

    @Override
    void format(CharSequence s, int start, int before, int count) {
        // Empty text is skipped, so clearing the field is left as it is.
        if (s == null || s.length() == 0) return;
        //(3, 4, 4) format
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Characters at indexes 3 and 8 are kept even when they are spaces; spaces anywhere
            // else are dropped.
            if (i == 3 || i == 8) {
                builder.append(s.charAt(i));
            } else if (s.charAt(i) != ' ') {
                builder.append(s.charAt(i));
            }
            // Example: for "1381" the builder reaches "1381" at length 4, and a space is inserted
            // before the last digit, giving "138 1".
            if (builder.length() == 4 || builder.length() == 9) {
                if (builder.charAt(builder.length() - 1) != ' ') {
                    builder.insert(builder.length() - 1, ' ');
                }
            }
        }
        // An already formatted text such as "138 1" rebuilds to itself, so the field is not
        // rewritten.
        if (!builder.toString().equals(s.toString())) {
            // Example: typing the fourth digit gives start 3 and before 0, so index is 4;
            // charAt(3) is a space, so index becomes 5, the end of "138 1".
            int index = start + 1;
            if (builder.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            editText.setText(builder.toString());
            editText.setSelection(index);
        }
    }
}
