/*
 * Handles each request on the calling thread: it creates a fresh RequestExecutor, records it under
 * the request id while execute runs, and then removes it.
 */
package com.torlevio.library.request.core;

import com.torlevio.library.util.AppLog;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractRequestHandler implements RequestHandler {
	protected String tag = getClass().getSimpleName();
	private ConcurrentHashMap<String, RequestExecutor> runningRequests = new ConcurrentHashMap<String, RequestExecutor>();

	@Override
	public void handle(Request request) {
		AppLog.debug(tag, "addRequest requestId " + request.getRequestId());
		RequestExecutor requestExecutor = createExecutor();
		// Requests with the same id share one key, so a later put replaces the earlier executor.
		runningRequests.put(request.getRequestId(), requestExecutor);
		requestExecutor.setRequest(request);
		requestExecutor.execute();

		runningRequests.remove(request.getRequestId());
		AppLog.debug(tag, "remove requestId " + request.getRequestId());
	}

	public abstract RequestExecutor createExecutor();
}
