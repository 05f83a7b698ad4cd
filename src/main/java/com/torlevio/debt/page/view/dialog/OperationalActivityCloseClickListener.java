/*
 * Closes an OperationalActivityDialog when its bound view is clicked, through Butter Knife's
 * debouncing click base.
 */
package com.torlevio.debt.page.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OperationalActivityCloseClickListener extends DebouncingOnClickListener {
    final OperationalActivityDialog_ViewBinding binding;
    final OperationalActivityDialog dialog;

    OperationalActivityCloseClickListener(OperationalActivityDialog_ViewBinding dialogViewBinding, OperationalActivityDialog operationalActivityDialog) {
        binding = dialogViewBinding;
        dialog = operationalActivityDialog;
    }

    @Override
    public void doClick(View view) {
        // A tap arriving before the base re-enables clicks is dropped, so close runs once.
        dialog.close();
    }
}
