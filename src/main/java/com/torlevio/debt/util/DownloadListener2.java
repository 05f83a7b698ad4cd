package com.torlevio.debt.util;

import com.torlevio.debt.util.FileUtils.Callback2;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.request.core.RequestContext;
import com.torlevio.library.request.core.RequestType.CallbackStatus;
import com.torlevio.library.request.core.StatusCallback;

/**
 * Download callback for syncFile. It acts only on SUCCESS, so any other status leaves the stored
 * url unchanged and syncFile downloads again next time.
 */
final class DownloadListener2 implements StatusCallback {
	final String url;
	final String version;
	final String cacheKey;
	final Callback2 callback;
	final String savePath;
	DownloadListener2(String key,String url,String verKey,String fp,Callback2 cb) {
		this.cacheKey = key;
		this.url = url;
		this.version  = verKey;
		this.savePath  = fp;
		this.callback = cb;
	}
	  @Override
	  public void onStatus(CallbackStatus status, RequestContext context) {
		if (status == CallbackStatus.SUCCESS) {
		    // Storing the url here is what makes later syncFile calls skip this download.
		    AppConfig.put(cacheKey, url);
			// version holds a config key, not a value; the saved path is stored under it.
			AppConfig.put(version, savePath);
			if (callback != null) {
				callback.onDownloaded(savePath);
			}
		}
	 }
}
