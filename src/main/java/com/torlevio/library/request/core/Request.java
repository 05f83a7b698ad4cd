/*
 * Contract for a submittable job: an id, a status callback and a dispatch type.
 */
package com.torlevio.library.request.core;

public interface Request {
	enum RequestState {
		NONE, RUNNING, ERROR, CANCEL, SUCCESS
	}

	String getRequestId();

	StatusCallback getCallback();

	RequestType getType();
}
