/*
 * Toggles selection of one voucher row in a VoucherListDialog, keeping at most one row selected,
 * and reports the chosen voucher or null to the dialog's listener.
 */
package com.torlevio.debt.page.view.dialog;

import android.view.View;

import com.torlevio.debt.api.voucher.Voucher;
import com.torlevio.debt.page.view.VoucherItemView;

class VoucherItemClickListener implements View.OnClickListener {
    final VoucherListDialog dialog;
    final VoucherItemView item;

    VoucherItemClickListener(VoucherListDialog target, VoucherItemView itemView) {
        dialog = target;
        item = itemView;
    }

    @Override
    public void onClick(View view) {
        if (item.isSelected()) {
            item.deselect();
            dialog.selectedPosition = -1;
        } else {
            // Clears every row before selecting, so a tap on row 2 while row 0 is selected leaves
            // only row 2 selected and sets selectedPosition to 2.
            for (int i = 0; i < dialog.container.getChildCount(); i++) {
                VoucherItemView itemView = (VoucherItemView) dialog.container.getChildAt(i);
                itemView.deselect();
            }

            dialog.selectedPosition = item.getPosition();
            item.select();
        }

        Voucher voucher = dialog.selectedPosition == -1 ? null : dialog.vouchers.get(dialog.selectedPosition);
        dialog.listener.onVoucherSelected(voucher);
    }
}
