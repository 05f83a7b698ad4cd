/*
 * Handles the identity verification response for AccountService. On success it writes the name and
 * ID number captured at construction into the session user, saves it, and broadcasts code 5633
 * with the TaskSuccessBean; on failure it logs the error and broadcasts 5634 with its message.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.account.bean.TaskSuccessBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.session.UserSession;

class RealNameCallback extends ApiCallback<TaskSuccessBean> {
    final AccountService owner;
    final String realname;
    final String idCardNo;

    RealNameCallback(AccountService owner, String realname, String idCardNo) {
        this.owner = owner;
        this.realname = realname;
        this.idCardNo = idCardNo;
    }

    @Override
    public void onSuccess(TaskSuccessBean taskSuccessBean) {
        this.owner.log.info("实名认证成功-->" + taskSuccessBean.toString());
        // Saved before the message is posted, so the next screen reads the verified identity.
        User user = UserSession.getCurrentUser();
        // Only these two fields change, and the stored values are the ones submitted, not values
        // taken from the response.
        user.realname = realname;
        user.idCardNo = idCardNo;
        UserSession.saveUser(user);
        this.owner.broadcastMessage(5633, taskSuccessBean);
    }

    @Override
    public void onError(ApiError apiError) {
        this.owner.log.info("" + apiError.toString());
        this.owner.broadcastMessage(5634, apiError.message);
    }
}
