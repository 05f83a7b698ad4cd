/*
 * Debounced cancel-button click that forwards to CaptchaDialog.clickCancel. The base class drops
 * clicks that arrive in quick succession, so cancel handling runs once per burst.
 */
package com.torlevio.debt.page.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CaptchaCancelClickListener extends DebouncingOnClickListener {
    final CaptchaDialog_ViewBinding binding;
    final CaptchaDialog dialog;

    CaptchaCancelClickListener(CaptchaDialog_ViewBinding viewBinding, CaptchaDialog captchaDialog) {
        this.binding = viewBinding;
        this.dialog = captchaDialog;
    }

    @Override
    public void doClick(View view) {
        dialog.clickCancel();
    }
}
