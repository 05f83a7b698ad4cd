/*
 * Receives the voucher picked in the dialog and writes it into the owning InvestVoucherView. A
 * null pick reverts the row to the voucher count. A non-null pick is first checked against the
 * typed amount and applied only if it passes. Message 540 is then posted and earnings refreshed. A
 * failed check returns early because checkVoucherLimit has already cleared and redrawn.
 */
package com.torlevio.debt.page.official.purchase;

import android.text.TextUtils;

import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.debt.page.view.dialog.VoucherListDialog;
import com.torlevio.library.base.manager.MessageManager;

class VoucherSelectHandler implements VoucherListDialog.VoucherSelectListener {
  final InvestVoucherView owner;

  VoucherSelectHandler(InvestVoucherView owner) {
    this.owner = owner;
  }

  @Override
  public void onVoucherSelected(Voucher voucher) {
    owner.selectedVoucher = voucher;
    if (owner.selectedVoucher == null) {
      owner.showVoucherInfo();
      owner.refreshEarnings();
      MessageManager.getInstance().sendEmptyMessage(540);
    } else {
      String strInvest = owner.investPart.getText().toString();
      if (!TextUtils.isEmpty(strInvest)) {
        if (!owner.checkVoucherLimit(Double.parseDouble(strInvest))) {
          return;
        }
      }

      owner.applyVoucher(voucher);
      MessageManager.getInstance().sendEmptyMessage(540);
      owner.refreshEarnings();
    }
  }
}
