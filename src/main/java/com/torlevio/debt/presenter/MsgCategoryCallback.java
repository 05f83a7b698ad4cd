/*
 * Handles the reply to MessageService.queryCategoryList: it logs the MsgCategoryListBean and sends
 * it to the service as 5123, or logs the ApiError and sends its message text as 5124. Both paths
 * log through the owner's logger, so the callback is tied to the MessageService it was built with.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.message.bean.MsgCategoryListBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 获取消息通知分类列表结果回调
 * 
 * <br/>------------------------------------------------------------
 * <br/> @see MessageService#queryCategoryList()
 */
class MsgCategoryCallback extends ApiCallback<MsgCategoryListBean> {

	/** 拥有者 */
	final MessageService owner;

	/** 构造器 */
	MsgCategoryCallback(MessageService owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(MsgCategoryListBean data) {
		owner.logger.info("获取消息通知分类列表成功-->" + data.toString());
		owner.sendMessage(5123, data);
	}

	@Override
	public void onError(ApiError apiError) {
		owner.logger.error("获取消息通知分类列表失败-->" + apiError.toString());
		owner.sendTextMessage(5124, apiError.message);
	}
}
