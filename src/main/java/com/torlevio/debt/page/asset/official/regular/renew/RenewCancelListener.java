/*
 * Connects the cancel-renewal confirm dialog to RenewConfigShowFragment: confirming calls
 * cancelRenew, and dismissing does nothing.
 */
package com.torlevio.debt.page.asset.official.regular.renew;

import com.torlevio.debt.page.view.dialog.CommonDialog;

/**
 * 取消续投监听器
 */
class RenewCancelListener implements CommonDialog.ConfirmListener {
    final RenewConfigShowFragment fragment;

    RenewCancelListener(RenewConfigShowFragment frag) {
        fragment = frag;
    }

    @Override
    public void onConfirm() {
        // Only the confirm path turns auto-renew off.
        fragment.cancelRenew();
    }

    @Override
    public void onCancel() {
        /* do nothing */
    }
}
