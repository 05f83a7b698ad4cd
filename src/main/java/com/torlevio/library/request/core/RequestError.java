/*
 * Serializable pair of error code and message. Only the message has a getter, and BaseRequest
 * checks whether it is empty to decide that a success callback failed.
 */
package com.torlevio.library.request.core;

import java.io.Serializable;

public class RequestError implements Serializable {
	private String errorCode;
	private String errorMessage;

	public RequestError(String errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "errorCode=" + this.errorCode + " errorMessage:" + this.errorMessage;
	}
}
