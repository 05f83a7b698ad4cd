/*
 * Runnable that dismisses the voucher list dialog it was built with; the purchase activity posts
 * it with a 500 ms delay on message 540.
 */
package com.torlevio.debt.page.official.purchase;

import com.torlevio.debt.page.view.dialog.VoucherListDialog;

class DismissDialogTask implements Runnable {
  final BorrowPurchaseActivity activity;
  final VoucherListDialog dialog;

  DismissDialogTask(BorrowPurchaseActivity activity, VoucherListDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.dismiss();
  }
}
