package com.torlevio.debt.page.asset.official.current;

import com.torlevio.debt.page.view.dialog.CommonDialog;

/**
 * 提示确认弹框回调
 */
class RedemptionDialogListener implements CommonDialog.ConfirmListener {
    final CurrentRedemptionActivity activity;

    RedemptionDialogListener(CurrentRedemptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Sends again with the amount and password saved by submitRedemption, this time through
        // cashOut instead of preRedeem. Cancel does nothing.
        activity.tradeService.cashOut(activity.redeemAmount, activity.tradePassword);
    }

    @Override
    public void onCancel() {
    }
}
