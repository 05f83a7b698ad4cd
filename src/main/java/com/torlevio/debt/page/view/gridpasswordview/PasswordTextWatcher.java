/*
 * Forwards the hidden field's text to GridPasswordView.onPasswordChanged after each edit. The two
 * earlier callbacks are empty, so the view only sees the finished text, including edits made by
 * setText.
 */
package com.torlevio.debt.page.view.gridpasswordview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every edit of the hidden input to its GridPasswordView.
 */
class PasswordTextWatcher implements TextWatcher {
    final GridPasswordView view;

    PasswordTextWatcher(GridPasswordView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.onPasswordChanged(s.toString());
    }
}
