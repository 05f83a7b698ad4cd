/*
 * Only logs the outcome of each log-file upload through the owning LogUploadService's logger. It
 * sends no message to the owner, so nothing on screen reacts to the result.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 上报日志文件成功或者失败的回调
 * 
 * @see LogUploadService#uploadLogs()
 */
class LogUploadCallback extends ApiCallback<Void> {
	/** 拥有者 */
	final LogUploadService owner;

	/**
	 * 构造器
	 * 
	 * @param owner
	 *            LogUploadService
	 */
	LogUploadCallback(LogUploadService owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Void data) {
		owner.logger.info("上报日志文件成功");
	}

	@Override
	public void onError(ApiError apiError) {
		owner.logger.error("上报日志文件失败-->" + apiError.toString());
	}
}
