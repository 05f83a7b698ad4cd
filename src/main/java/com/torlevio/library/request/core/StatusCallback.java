/*
 * Receives each status change of a request, together with its shared context.
 */
package com.torlevio.library.request.core;

import com.torlevio.library.request.core.RequestType.CallbackStatus;

public interface StatusCallback {
	void onStatus(CallbackStatus status, RequestContext context);
}
