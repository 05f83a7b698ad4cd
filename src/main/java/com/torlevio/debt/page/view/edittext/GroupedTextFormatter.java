/*
 * Formatter for grouped-text mode, using the same four-character grouping as the digit formatter.
 * This mode leaves the input type unchanged, so letters are grouped too; for example "ABCDEFGH"
 * becomes "ABCD EFGH".
 */
package com.torlevio.debt.page.view.edittext;

import android.widget.EditText;

public class GroupedTextFormatter extends TextFormatter{
    private boolean skipNextChange = false;
    /**
     * Holds the latest output; setCursorPosition compares the caret against its length.
     */
    private String formattedText;
    private int groupSize = 4;

    GroupedTextFormatter(EditText editText){
        super(editText);
    }

    @Override
    void format(CharSequence s, int start, int before, int count) {
        if (skipNextChange) {
            skipNextChange = false;
        } else {
            int curIndex = 0;
            formattedText = s.toString();
            String tempText = formattedText.replace(" ", "");
            // At most 21 characters, counted without spaces, are regrouped. Longer text keeps its
            // current spacing and loses only its last character.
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
            // The caret is read before clear and append, while it still marks the edit point.
            int cursor = editText.getSelectionStart();
            editText.getText().clear();
            editText.append(formattedText);
            setCursorPosition(before, cursor);
        }
    }

    /**
     * Example: deleting "A" from "ABCD EFGH" gives start 0, before 1, s "BCD EFGH" and cursor 0;
     * the output is "BCDE FGH", and because before == 1 the caret stays at 0. When before is above
     * 1 and the caret is not near the end, no caret is set.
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
