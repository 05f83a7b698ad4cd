/*
 * Runs one request; setRequest comes before execute, as AbstractRequestHandler calls them.
 */
package com.torlevio.library.request.core;

public interface RequestExecutor {
	void execute();

	void setRequest(Request request);
}
