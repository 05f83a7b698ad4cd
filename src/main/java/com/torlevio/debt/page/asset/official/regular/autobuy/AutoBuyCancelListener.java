/*
 * Passes the stop-auto-buy confirm dialog's result to the fragment: confirming calls
 * onCancelConfirmed on it, and dismissing does nothing.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import com.torlevio.debt.page.view.dialog.CommonDialog;

class AutoBuyCancelListener implements CommonDialog.ConfirmListener {

	final AutoBuyConfigFragment fragment;

	AutoBuyCancelListener(AutoBuyConfigFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.onCancelConfirmed();
	}

	@Override
	public void onCancel() {
	}
}
