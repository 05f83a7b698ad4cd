/*
 * Watcher that CommonEditText registers to refresh its clear icon and run its formatter on every
 * text change.
 */
package com.torlevio.debt.page.view.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for CommonEditText
 */
class EditTextWatcher implements TextWatcher{
    final CommonEditText owner;

    EditTextWatcher(CommonEditText owner){
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Detaching first means the formatter's own rewrites of the field do not re-enter this
        // method. The watcher is re-added afterwards so the next user edit is seen.
        owner.commonEdittext.removeTextChangedListener(this);
        owner.updateClearIcon();
        if (owner.textFormatter != null) owner.textFormatter.format(s, start, before, count);
        owner.commonEdittext.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
