/*
 * Click handler that dismisses the voucher list dialog it was built with; the dialog uses it for
 * its close icon.
 */
package com.torlevio.debt.page.view.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VoucherListDialog dialog;

    CloseClickListener(VoucherListDialog target) {
        dialog = target;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
