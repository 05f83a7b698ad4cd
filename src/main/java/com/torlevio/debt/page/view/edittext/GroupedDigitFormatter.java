/*
 * Formatter for card-number mode: after each change it regroups the text into blocks of four
 * separated by spaces, rewrites the field, and places the caret.
 */
package com.torlevio.debt.page.view.edittext;

import android.widget.EditText;

class GroupedDigitFormatter extends TextFormatter{
    private boolean skipNextChange = false; // 每四位一个空格
    /**
     * Shared with setCursorPosition, which measures the caret against it.
     */
    private String formattedText;
    private int groupSize = 4;

    GroupedDigitFormatter(EditText editText){
        super(editText);
    }

    @Override void format(CharSequence s, int start, int before, int count) {
        if (skipNextChange) {
            skipNextChange = false;
        } else {
            int curIndex = 0;
            formattedText = s.toString();
            String tempText = formattedText.replace(" ", "");
            // Up to 21 non-space characters are regrouped; for example "12345" becomes "1234 5".
            // Longer text is not regrouped; only its final character, space or not, is dropped.
            if (tempText != null && tempText.length() <= 21) {
                formattedText = "";
                while (curIndex + groupSize < tempText.length()) {

                    formattedText += (tempText.substring(curIndex, groupSize + curIndex) + " ");
                    curIndex += groupSize;
                }
                formattedText += tempText.substring(curIndex, tempText.length());
            } else {
                formattedText = formattedText.substring(0, formattedText.length() - 1);
            }
            // The caret is read before clearing, so it reflects where the user's edit left it.
            int cursor = editText.getSelectionStart();
            editText.getText().clear();
            editText.append(formattedText);
            setCursorPosition(before, cursor);
        }
    }

    /**
     * Example: with "1234 5678" and 9 typed at index 4, s is "12349 5678" and cursor is 5; the
     * text becomes "1234 9567 8", and since 5 % 5 == 0 the caret moves to 6, just after the 9. A
     * caret near the end goes to the end. Exceptions from setSelection are ignored.
     */
    private void setCursorPosition(int before, int cursor) {
        try {
            if (cursor + 1 < formattedText.length()) {
                if (before == 0) {
                    if (cursor % (groupSize + 1) == 0) {
                        editText.setSelection(cursor + 1);
                    } else {
                        editText.setSelection(cursor);
                    }
                } else if (before == 1) {
                    editText.setSelection(cursor);
                }
            } else {
                editText.setSelection(formattedText.length());
            }
        } catch (Exception e) {

        }
    }
}
