/*
 * Runs on a pool thread, where it looks up the RequestHandler registered for the request's type
 * and hands the request to it. Anything the handler throws is logged instead of propagated.
 */
package com.torlevio.library.request;

import com.torlevio.library.request.core.Request;
import com.torlevio.library.request.core.RequestHandler;
import com.torlevio.library.util.AppLog;

class RequestDispatcher implements Runnable {
	final Request request;
	final RequestManager manager;

	RequestDispatcher(RequestManager manager, Request request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void run() {
		AppLog.info("RequestDispatcher", "dispather " + request.getRequestId());
		try {
			RequestHandler handler = manager.handlers.get(request.getType());
			handler.handle(request);
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.debug("RequestDispatcher", "dispather error requestId " + e.getMessage());
		}
	}
}
