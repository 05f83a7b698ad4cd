/*
 * Handles the voucher toggle. Switching it on asks for the voucher amount only when the entered
 * amount passes validation, and otherwise unticks the toggle. Switching it off restores the hint
 * text.
 */
package com.torlevio.debt.page.asset.official.withdraw;

import android.widget.CompoundButton;

import com.torlevio.debt.R;

class VoucherCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WithdrawActivity activity;

    VoucherCheckListener(WithdrawActivity withdrawActivity) {
        activity = withdrawActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.useVoucher = isChecked;
        if (isChecked) {
            if (activity.isAmountValid()) {
                activity.fetchVoucherAmount();
            } else {
                // Unticking calls this listener again with false, which clears useVoucher and
                // resets the hint.
                activity.useVoucherToggle.setChecked(false);
            }
        } else {
            activity.cashoutVoucherText.setText(R.string.user_cashout_voucher_hint);
        }
    }
}
