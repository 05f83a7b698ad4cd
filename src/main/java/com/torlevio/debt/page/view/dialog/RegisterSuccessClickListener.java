/*
 * Calls RegisterSuccessDialog.gotoInvestUI when its bound view is clicked, through Butter Knife's
 * debouncing click base.
 */
package com.torlevio.debt.page.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSuccessClickListener extends DebouncingOnClickListener {
    final RegisterSuccessDialog_ViewBinding binding;
    final RegisterSuccessDialog dialog;

    RegisterSuccessClickListener(RegisterSuccessDialog_ViewBinding dialogViewBinding, RegisterSuccessDialog registerSuccessDialog) {
        binding = dialogViewBinding;
        dialog = registerSuccessDialog;
    }

    @Override
    public void doClick(View view) {
        // A tap arriving before the base re-enables clicks is dropped, so gotoInvestUI is not
        // called twice.
        dialog.gotoInvestUI();
    }
}
