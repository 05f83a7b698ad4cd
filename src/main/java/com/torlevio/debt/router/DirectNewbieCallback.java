/*
 * Finishes the direct-invest newbie route after a user-info fetch. After the LoginCallback
 * handling, success sends the message context as message 3, and failure sends the error message as
 * message 7.
 */
package com.torlevio.debt.router;

import android.content.Context;

import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.presenter.LoginCallback;
import com.torlevio.library.base.manager.MessageManager;

final class DirectNewbieCallback extends LoginCallback {
    final Context messageContext;

    DirectNewbieCallback(Context context, Context messageContext) {
        super(context);
        this.messageContext = messageContext;
    }

    @Override
    public void onSuccess(User user) {
        super.onSuccess(user);
        NewbieRouter.logger.info("获取直投新手流程用户信息成功-->" + user.toString());
        // The context itself is the payload of message 3, with no other data attached.
        MessageManager.getInstance().sendMessage(3, messageContext);
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        NewbieRouter.logger.error("获取直投新手流程用户信息失败-->" + error.message);
        MessageManager.getInstance().sendMessage(7, error.message);
    }
}
