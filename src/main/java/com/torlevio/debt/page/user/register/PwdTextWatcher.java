package com.torlevio.debt.page.user.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.torlevio.library.util.StringUtils;

/**
 * Enables the finish button only for a valid login password (8 to 20 characters, not digits
 * only).
 */
class PwdTextWatcher implements TextWatcher {

    final RegSetPwdActivity activity;

    PwdTextWatcher(RegSetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mFinishRegisterBTN.setEnabled(StringUtils.isValidPassword(s.toString()));
    }
}
