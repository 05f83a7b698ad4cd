/*
 * Starts the message-notification requests through a MessageApi made by the inherited apiFactory.
 * Each method logs, then enqueues one call with a new callback that reports back here: unread
 * count as 5121 or 5122, category list as 5123 or 5124, marking a category read as 5125 or 5126,
 * and a message page as 5127 or 5128. The callbacks read the logger field directly.
 */
package com.torlevio.debt.presenter;

import android.content.Context;

import com.torlevio.debt.api.message.MessageApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 与消息相关的Api请求<br/>
 */
public class MessageService extends BaseDebtPresenter {

	/** 日志组件 */
	final Logger logger = LoggerFactory.getLogger(MessageService.class);

	private MessageApi messageApi = apiFactory.create(MessageApi.class);

	/**
	 * 构造函数
	 *
	 * @param context
	 *            界面实例
	 */
	public MessageService(Context context) {
		super(context);
	}

	/** 开始获取未读消息通知条数 */
	public void queryUnreadCount() {
		logger.info("开始获取未读消息通知条数");
		messageApi.getUnreadCount().enqueue(new UnreadCountCallback(this));
	}

	/** 获取消息通知分类列表 */
	public void queryCategoryList() {
		logger.info("开始获取消息通知分类列表");
		messageApi.getMessageCategories().enqueue(new MsgCategoryCallback(this));
	}

	/**
	 * 更新消息分类的未读Badge
	 * 
	 * @param category
	 *            分类ID
	 */
	public void updateCategoryBadge(String category) {
		logger.info("更新消息分类未读badge, categoryId=" + category);
		messageApi.markRead(category).enqueue(new MsgBadgeCallback(this));
	}

	/**
	 * 根据消息通知分类获取消息列表
	 * 
	 * @param category
	 *            分类ID
	 * @param startId
	 *            起始消息ID
	 */
	public void queryMessages(String category, int startId) {
		logger.info("根据消息通知分类获取消息列表,categoryId=" + category + "; startId=" + startId);
		// Page size is fixed at 5, and startId sets where the page begins.
		messageApi.getMessages(category, startId, 5).enqueue(new MsgListCallback(this));
	}
}
