/*
 * Receives the status of the download that FileUtils.syncFile starts; only on success does it
 * store the url under cacheKey and the saved path under the key pathKey names, then notify the
 * caller.
 */
package com.torlevio.debt.util;

import com.torlevio.debt.util.FileUtils.SyncFileCallback;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.request.core.RequestContext;
import com.torlevio.library.request.core.RequestType.CallbackStatus;
import com.torlevio.library.request.core.StatusCallback;

final class SyncFileDownloadCallback implements StatusCallback {
	final String url;
	final String pathKey;
	final String cacheKey;
	final SyncFileCallback callback;
	final String savePath;
	SyncFileDownloadCallback(String cacheKey,String url,String pathKey,String savePath,SyncFileCallback callback) {
		this.cacheKey = cacheKey;
		this.url = url;
		this.pathKey  = pathKey;
		this.savePath  = savePath;
		this.callback = callback;
	}
	  @Override
	  public void onStatus(CallbackStatus status, RequestContext context) {
		if (status == CallbackStatus.SUCCESS) {
		    // Storing the url makes the next syncFile call with the same url return early; any
		    // other status leaves config untouched, so that call downloads again.
		    AppConfig.put(cacheKey, url);
			// pathKey holds a config key, not a value; the saved path is stored under it.
			AppConfig.put(pathKey, savePath);
			if (callback != null) {
				callback.onDownloaded(savePath);
			}
		}
	 }
}
