package com.torlevio.debt.page.asset.official.regular.transfer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the transfer price and rate whenever the wanted income changes.
 */
class IncomeTextWatcher implements TextWatcher {

    final TransferActivity activity;

    IncomeTextWatcher(TransferActivity activity) {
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
        // An invalid income leaves the last price and rate shown (updateRateDisplay toasts why).
        activity.updateRateDisplay(activity.incomeInput.getText().toString());
    }
}
