/*
 * Holder for most of RequestContext. A transfer layer stores the error, tag, parsed result and
 * three size counters here, and BaseRequest reads them back to build the caller's response.
 * getResultAs is left to subclasses.
 */
package com.torlevio.library.request.core;

public abstract class AbstractResponse implements RequestContext {
	protected RequestError error;
	protected Object tag;
	protected ResultItem result;
	protected long totalSize;
	protected long completeSize;
	protected long currentSize;

	@Override
	public RequestError getError() {
		return error;
	}

	@Override
	public void setError(String errorCode, String errorMessage) {
		// Each call replaces any earlier error with a new RequestError.
		error = new RequestError(errorCode, errorMessage);
	}

	@Override
	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	@Override
	public long getTotalSize() {
		return this.totalSize;
	}

	@Override
	public void setCompleteSize(long completeSize) {
		this.completeSize = completeSize;
	}

	@Override
	public long getCompleteSize() {
		return completeSize;
	}

	@Override
	public void setCurrentSize(long currentSize) {
		this.currentSize = currentSize;
	}

	@Override
	public long getCurrentSize() {
		return currentSize;
	}

	@Override
	public void setResult(ResultItem result) {
		this.result = result;
	}

	@Override
	public ResultItem getResult() {
		return result;
	}

}
