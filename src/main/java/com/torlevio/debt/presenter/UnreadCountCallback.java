/*
 * Handles the reply to MessageService.queryUnreadCount: it logs the UnreadMsgCountBean and sends
 * it as 5121, or logs the ApiError and posts its message text as 5122. The success path uses
 * sendMessage while the error path uses postTextMessage.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.message.bean.UnreadMsgCountBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 获取未阅读消息通知条数结果回调
 * <br/>------------------------------------------------------------
 * <br/> @see MessageService#queryUnreadCount()
 */
class UnreadCountCallback extends ApiCallback<UnreadMsgCountBean> {

	/** 拥有者 */
	final MessageService owner;

	/** 构造器 */
	UnreadCountCallback(MessageService owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(UnreadMsgCountBean data) {
		owner.logger.info("获取未读消息通知条数成功-->" + data.toString());
		owner.sendMessage(5121, data);
	}

	@Override
	public void onError(ApiError apiError) {
		owner.logger.error("获取未读消息通知条数失败-->" + apiError.toString());
		owner.postTextMessage(5122, apiError.message);
	}
}
