/*
 * Reports the outcome of saving auto-buy settings back to AutoBuyService: code 8451 with data,
 * which as a Void can only be null, or code 8452 with the error's message text.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class AutoBuySaveCallback extends ApiCallback<Void> {

	/** 拥有者 */
	final AutoBuyService owner;

	AutoBuySaveCallback(AutoBuyService owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Void data) {
		owner.sendMessage(8451, data);
	}

	@Override
	public void onError(ApiError apiError) {
		owner.sendTextMessage(8452, apiError.message);
	}
}
