/*
 * Pair of transfer sizes that BaseRequest attaches only for uploads or downloads.
 */
package com.torlevio.library.request.core;

public class ProgressInfo {
	public long completeSize;
	public long totalSize;

	@Override
	public String toString() {
		return "completeSize=" + completeSize + " totalSize=" + totalSize;
	}

}
