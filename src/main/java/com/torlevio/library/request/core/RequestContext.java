/*
 * State that a transfer layer fills while it runs a request and that BaseRequest reads back:
 * error, tag, size counters and result.
 */
package com.torlevio.library.request.core;

public interface RequestContext {

	void setError(String code, String message);

	void setTag(Object tag);

	void setTotalSize(long totalSize);

	long getTotalSize();

	void setCompleteSize(long completeSize);

	long getCompleteSize();

	void setCurrentSize(long currentSize);

	long getCurrentSize();

	RequestError getError();

	<T> T getResultAs(Class<T> type);

	void setResult(ResultItem result);

	ResultItem getResult();

}
