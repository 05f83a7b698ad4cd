/*
 * Handles the reply to AutoBuyService.fetchAutoBuySetting by logging through the owner's logger.
 * It then forwards the AutoBuySettingBean as code 8449, or on error logs the ApiError and forwards
 * only its message text as code 8450.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.debt.bean.AutoBuySettingBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 获取自动购买设置信息的回调
 * 
 * @see AutoBuyService#fetchAutoBuySetting()
 */
class AutoBuySettingCallback extends ApiCallback<AutoBuySettingBean> {

	/** 拥有者 */
	final AutoBuyService owner;

	/**
	 * 构造器
	 * 
	 * @param owner
	 *            AutoBuyService
	 */
	AutoBuySettingCallback(AutoBuyService owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(AutoBuySettingBean data) {
		owner.logger.info("获取自动购买的设置信息成功-->" + data.toString());
		owner.sendMessage(8449, data);
	}

	@Override
	public void onError(ApiError apiError) {
		owner.logger.error("获取自动购买的设置信息失败-->" + apiError.toString());
		owner.sendTextMessage(8450, apiError.message);
	}
}
