/*
 * Handles a message page requested by MessageService.queryMessages and logs the result through the
 * owner. It uses the post variants on both paths: the MsgListBean goes out through postMessage as
 * 5127, and an error's text through postTextMessage as 5128.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.message.bean.MsgListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 根据消息通知分类获取消息列表
 * <br/>------------------------------------------------------------
 * <br/> @see MessageService#queryMessages(String, int)
 */
class MsgListCallback extends ApiCallback<MsgListBean> {

	/** 拥有者 */
	final MessageService owner;

	/** 构造器 */
	MsgListCallback(MessageService owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(MsgListBean data) {
		owner.logger.info("根据消息通知分类获取消息列表成功-->" + data.toString());
		owner.postMessage(5127, data);
	}

	@Override
	public void onError(ApiError apiError) {
		owner.logger.error("根据消息通知分类获取消息列表失败-->" + apiError.toString());
		owner.postTextMessage(5128, apiError.message);
	}
}
