/*
 * Handles the reply to a bank-card verification code request made by an AccountService, logging
 * through the owner's log field. It forwards the VerifyCodeBean as code 5637, or logs the ApiError
 * and forwards its message text as code 5638.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 获取绑定银行卡验证码的回调<br/>
 */
class BankCardVerifyCallback extends ApiCallback<VerifyCodeBean> {

	/**
	 * 拥有者
	 */
	final AccountService owner;

	/**
	 * 构造器
	 *
	 * @param owner 发起请求的AccountService
	 */
	BankCardVerifyCallback(AccountService owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(VerifyCodeBean data) {
		owner.log.info("获取绑定银行卡验证码成功-->" + data.toString());
		owner.sendMessage(5637, data);
	}

	@Override
	public void onError(ApiError apiError) {
		owner.log.error("获取绑定银行卡验证码失败-->" + apiError.toString());
		owner.sendTextMessage(5638, apiError.message);
	}
}
