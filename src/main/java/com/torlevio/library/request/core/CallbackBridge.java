/*
 * Adapts StatusCallback to BaseRequest by passing each status and context, unchanged, to the
 * package-private dispatchStatus.
 */
package com.torlevio.library.request.core;

import com.torlevio.library.request.core.RequestType.CallbackStatus;

class CallbackBridge implements StatusCallback {
	final BaseRequest request;

	CallbackBridge(BaseRequest request) {
		this.request = request;
	}

	@Override
	public void onStatus(CallbackStatus status, RequestContext context) {
		request.dispatchStatus(status, context);
	}
}
