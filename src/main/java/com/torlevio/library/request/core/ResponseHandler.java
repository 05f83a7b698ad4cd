/*
 * Turns SUCCESS into onSuccess or onFailure, where any non-empty message other than exactly
 * "success" means failure. Every other status is ignored unless a subclass overrides this.
 */
package com.torlevio.library.request.core;

import android.text.TextUtils;

import com.torlevio.library.request.core.RequestType.CallbackStatus;

abstract public class ResponseHandler<T extends BaseResponse> {
	abstract public void onSuccess(T t);

	abstract public void onFailure(T t);

	public void onStatus(CallbackStatus status, T response) {
		if (status == CallbackStatus.SUCCESS) {
			if (!TextUtils.isEmpty(response.message) && !"success".equals(response.message)) {
				onFailure(response);
			} else {
				onSuccess(response);
			}
		}

	}
}
