/*
 * Transport kinds keyed to handlers, and the statuses that StatusCallback reports.
 */
package com.torlevio.library.request.core;

public enum RequestType {
	HTTP, WEBSERVICES, SOCKET, ;

	public enum CallbackStatus {
		START, PROGRESS, SUCCESS, ERROR, CANCEL,
	}
}
