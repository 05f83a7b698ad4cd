/*
 * Handler that RequestManager picks for each RequestType to process requests.
 */
package com.torlevio.library.request.core;

public interface RequestHandler {
	/**
	 * 处理器
	 */
	void handle(Request request);
}
