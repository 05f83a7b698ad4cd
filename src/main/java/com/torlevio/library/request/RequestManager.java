/*
 * Singleton that maps each RequestType to a handler and owns a 20-thread pool. submit wraps every
 * request in a RequestDispatcher, so handling runs off the caller's thread. The constructor
 * registers a RequestFactory for HTTP.
 */
package com.torlevio.library.request;

import com.torlevio.library.request.core.Request;
import com.torlevio.library.request.core.RequestHandler;
import com.torlevio.library.request.core.RequestType;
import com.torlevio.library.net.request.RequestFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
	/**
	 * Package-private so that RequestDispatcher can read it directly on its thread.
	 */
	Map<RequestType, RequestHandler> handlers = new HashMap<RequestType, RequestHandler>();
	private static RequestManager instance = new RequestManager();
	private ExecutorService executor;

	private RequestManager() {
		executor = Executors.newFixedThreadPool(20);
		RequestFactory requestFacotry = new RequestFactory();
		registerHandler(RequestType.HTTP, requestFacotry);
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	public void registerHandler(RequestType type, RequestHandler handler) {
		// A second registration for the same type replaces the first.
		handlers.put(type, handler);
	}

	public void submit(Request request) {
		executor.execute(new RequestDispatcher(this, request));
	}
}
