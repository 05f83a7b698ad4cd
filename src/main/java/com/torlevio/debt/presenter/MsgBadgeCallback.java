/*
 * Handles the reply to MessageService.updateCategoryBadge. Success is logged and sent as the empty
 * message 5125, since the call returns no body, while an error is logged and its message text sent
 * as 5126.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

/**
 * 请求更新消息通知分类的未读Badge
 * <br/>------------------------------------------------------------
 * <br/> @see MessageService#updateCategoryBadge(String)
 */
class MsgBadgeCallback extends ApiCallback<Void> {

	/** 拥有者 */
	final MessageService owner;

	/** 构造器 */
	MsgBadgeCallback(MessageService owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Void data) {
		owner.logger.info("更新消息分类未读Badge成功");
		owner.sendEmptyMessage(5125);
	}

	@Override
	public void onError(ApiError apiError) {
		owner.logger.error("更新消息分类未读Badge失败-->" + apiError.toString());
		owner.sendTextMessage(5126, apiError.message);
	}
}
