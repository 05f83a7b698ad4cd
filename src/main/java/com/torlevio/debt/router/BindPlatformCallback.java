/*
 * Completes the bind-platform route once fresh user info arrives. The LoginCallback handling runs
 * first in both outcomes. On success the message context, platform name and invest id are sent
 * through MessageManager as message 5. On failure the error message is sent as message 7.
 */
package com.torlevio.debt.router;

import android.content.Context;

import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.presenter.LoginCallback;
import com.torlevio.debt.share.ShareInfo;
import com.torlevio.library.base.manager.MessageManager;

/**
 * Finishes a bind-platform route once the user info has been fetched.
 */
final class BindPlatformCallback extends LoginCallback {
    final Context messageContext;
    final String platEnName;
    final String investUniqueId;

    BindPlatformCallback(Context context, Context messageContext, String platEnName, String investUniqueId) {
        super(context);
        this.messageContext = messageContext;
        this.platEnName = platEnName;
        this.investUniqueId = investUniqueId;
    }

    @Override
    public void onSuccess(User user) {
        super.onSuccess(user);
        BindPlatformRouter.logger.info("绑定平台获取用户信息成功-->" + user.toString());
        // The context and both route values travel in one ShareInfo, because sendMessage
        // takes a single payload.
        ShareInfo info = new ShareInfo();
        info.context = messageContext;
        // title carries the platform name and url carries the invest id, not a page title and
        // link.
        info.title = platEnName;
        info.url = investUniqueId;
        MessageManager.getInstance().sendMessage(5, info);
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        BindPlatformRouter.logger.error("绑定平台获取用户信息失败-->" + error.message);
        // Message 7 with the error text is the failure signal used by every user-info callback in
        // this package.
        MessageManager.getInstance().sendMessage(7, error.message);
    }
}
