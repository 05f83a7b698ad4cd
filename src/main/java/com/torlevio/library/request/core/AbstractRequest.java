/*
 * Base Request that holds an id and a StatusCallback. submit hands the request to the
 * RequestManager singleton, which dispatches it on a pool thread to the handler for getType.
 */
package com.torlevio.library.request.core;

import com.torlevio.library.request.RequestManager;

public abstract class AbstractRequest implements Request {
	protected String requestId;
	protected StatusCallback callback;
	private RequestState state = RequestState.NONE;

	public AbstractRequest(StatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public String getRequestId() {
		return requestId;
	}

	@Override
	public StatusCallback getCallback() {
		return callback;
	}

	public void submit() {
		RequestManager.getInstance().submit(this);
	}

}
