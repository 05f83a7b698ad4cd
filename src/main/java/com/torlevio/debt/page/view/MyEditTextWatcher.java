/*
 * Alternates on MyEditText's shared ignoreChanges flag. A change seen with the flag clear sets the
 * flag and calls formatText with the text and i2, the count of replaced characters. The next
 * change only clears the flag and is not formatted.
 */
package com.torlevio.debt.page.view;

import android.text.Editable;
import android.text.TextWatcher;

class MyEditTextWatcher implements TextWatcher {
    final MyEditText editText;

    MyEditTextWatcher(MyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (editText.ignoreChanges) {
            editText.ignoreChanges = false;
        } else {
            editText.ignoreChanges = true;
            editText.formatText(charSequence, i2);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
