/*
 * Watches the SMS code field of RegVerifyTelActivity and keeps its mNextStepBTN enabled only while
 * the field holds non-blank text.
 */
package com.torlevio.debt.page.user.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the next-step button while an SMS code is typed.
 */
class VerifyCodeTextWatcher implements TextWatcher {

    final RegVerifyTelActivity activity;

    VerifyCodeTextWatcher(RegVerifyTelActivity activity) {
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
        // Trimmed, so a field of spaces keeps the button disabled; any other text enables it,
        // whatever its length.
        activity.mNextStepBTN.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
