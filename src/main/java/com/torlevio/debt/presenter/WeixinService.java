/*
 * Sends Weixin account requests through a WeixinOAuthApi made by the inherited apiFactory. Binding
 * and login each wrap the given id in a one-entry JSON map under weixinOpenId, while unbinding
 * sends an empty JSON map. Each call is enqueued with its own callback, and the bind callback also
 * keeps the id so it can report it back on success.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.oauth.WeixinOAuthApi;
import com.torlevio.debt.http.support.JsonBodyFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 与微信操作相关的Api请求<br/>
 */
public class WeixinService extends BaseDebtPresenter {

	/** 日志组件 */
	final Logger logger = LoggerFactory.getLogger(WeixinService.class);

	private WeixinOAuthApi weixinOAuthApi = apiFactory.create(WeixinOAuthApi.class);

	/**
	 * 构造函数
	 *
	 * @param context
	 *            界面实例
	 */
	public WeixinService(Context context) {
		super(context);
	}

	/**
	 * 微信用户绑定
	 * 
	 * @param code
	 *            微信的openId
	 */
	public void bindWeixin(String code) {
		logger.info("微信账户绑定, weixinOpenId = " + code);
		Map<String, Object> params = new HashMap<String, Object>();
		// The code argument is sent as weixinOpenId, not as a separate code field.
		params.put("weixinOpenId", code);
		weixinOAuthApi.bindUser(JsonBodyFactory.toJsonBody(params))
				.enqueue(new WeixinBindCallback(this, code));
	}

	/**
	 * 微信用户登录
	 *
	 * @param code
	 *            实际为微信的openId
	 */
	public void loginWeixin(String code) {
		logger.info("发起微信登录, weixinOpenId = " + code);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("weixinOpenId", code);
		// Same one-entry body as bindWeixin, sent to the login endpoint with WechatLoginCallback.
		weixinOAuthApi.login(JsonBodyFactory.toJsonBody(params)).enqueue(new WechatLoginCallback(this));
	}

	/** 解绑用户对应的微信账户 */
	public void unbindWeixin() {
		logger.info("解绑微信账户");
		Map<String, Object> params = new HashMap<String, Object>();
		// No parameters are needed, but an empty map is still turned into a JSON body.
		weixinOAuthApi.unbindUser(JsonBodyFactory.toJsonBody(params)).enqueue(new WechatUnbindCallback(this));
	}
}
