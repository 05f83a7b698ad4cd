/*
 * OK click for CommonAlertDialog. It runs the dialog listener's onConfirm when one is set and then
 * always dismisses, so the callback runs before dismissal.
 */
package com.torlevio.debt.page.view.dialog;

import android.view.View;

class AlertOkClickListener implements View.OnClickListener {
    final CommonAlertDialog dialog;

    AlertOkClickListener(CommonAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null){
            dialog.listener.onConfirm();
        }
        dialog.dismiss();
    }
}
