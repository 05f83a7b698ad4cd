/*
 * Finishes the recharge route after a user-info fetch. After the LoginCallback handling, success
 * sends the message context as message 6, and failure sends the error message as message 7.
 */
package com.torlevio.debt.router;

import android.content.Context;

import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.presenter.LoginCallback;
import com.torlevio.library.base.manager.MessageManager;

final class RechargeUserCallback extends LoginCallback {
    final Context messageContext;

    RechargeUserCallback(Context context, Context messageContext) {
        super(context);
        this.messageContext = messageContext;
    }

    @Override
    public void onSuccess(User user) {
        super.onSuccess(user);
        LoginRechargeRouter.logger.info("用户充值获取用户信息成功-->" + user.toString());
        MessageManager.getInstance().sendMessage(6, messageContext);
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        // The log records the whole error through toString, while the message carries only
        // error.message.
        LoginRechargeRouter.logger.error("用户充值获取用户信息失败-->" + error.toString());
        MessageManager.getInstance().sendMessage(7, error.message);
    }
}
