/*
 * Response handed to a ResponseHandler, holding the status code, message, description, error and
 * optional progress info.
 */
package com.torlevio.library.request.core;

public class BaseResponse extends ResultItem {
	public int code = 0;
	public String message;
	public String description;
	public RequestError error;
	public ProgressInfo progress;

	@Override
	public String toString() {
		return "code=" + code + " messasge=" + message + " description=" + description + " error=["
				+ (error == null ? null : error.toString()) + "] progress=["
				+ (progress != null ? progress.toString() : null) + "]";
	}
}
