/*
 * Calls RegisterBonusDialog.gotoRegisterUI when its bound view is clicked, through Butter Knife's
 * debouncing click base.
 */
package com.torlevio.debt.page.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterBonusClickListener extends DebouncingOnClickListener {
    final RegisterBonusDialog_ViewBinding binding;
    final RegisterBonusDialog dialog;

    RegisterBonusClickListener(RegisterBonusDialog_ViewBinding dialogViewBinding, RegisterBonusDialog registerBonusDialog) {
        binding = dialogViewBinding;
        dialog = registerBonusDialog;
    }

    @Override
    public void doClick(View view) {
        // A tap arriving before the base re-enables clicks is dropped, so gotoRegisterUI is not
        // called twice.
        dialog.gotoRegisterUI();
    }
}
