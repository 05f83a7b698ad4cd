/*
 * Forwards taps on the success screen's confirm button to TransferSuccessActivity.goBack. Because
 * it extends DebouncingOnClickListener, rapid repeated taps are filtered and the action goes in
 * doClick rather than onClick.
 */
package com.torlevio.debt.page.asset.official.regular.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoBackClickListener extends DebouncingOnClickListener {
    final TransferSuccessActivity_ViewBinding binding;
    final TransferSuccessActivity activity;

    GoBackClickListener(TransferSuccessActivity_ViewBinding transferSuccessActivity_viewBinding, TransferSuccessActivity target) {
        binding = transferSuccessActivity_viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.goBack();
    }
}
