package com.torlevio.debt.page.user.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.torlevio.library.util.StringUtils;

/**
 * Enables the fetch-code button once the telephone has 11 digits; the spaces of the grouped
 * display ("138 0000 0000") do not count.
 */
class TelTextWatcher implements TextWatcher {

    final RegFetchVerifyCodeActivity activity;

    TelTextWatcher(RegFetchVerifyCodeActivity activity) {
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
        String telephone = StringUtils.removeSpaces(s.toString());
        activity.mFetchVerifyCodeBTN.setEnabled(telephone.length() == 11);
    }
}
