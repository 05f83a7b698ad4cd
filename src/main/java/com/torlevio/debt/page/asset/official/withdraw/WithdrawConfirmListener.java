/*
 * Forwards the fee dialog's confirm action to the activity's second withdrawal step, which
 * revalidates the inputs and submits the request.
 */
package com.torlevio.debt.page.asset.official.withdraw;

import com.torlevio.debt.page.view.CashOutConfirmDialog;

class WithdrawConfirmListener implements CashOutConfirmDialog.ConfirmListener {
    final WithdrawActivity activity;

    WithdrawConfirmListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestCashOut();
    }
}
