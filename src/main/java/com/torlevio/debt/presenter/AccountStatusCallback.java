/*
 * Turns a platform account-status reply into one of three broadcasts: 8209 when the returned
 * method is "bind", 8208 for any other method including null, and 8210 with the error text on
 * failure.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.api.platform.bean.AccountStatusBean;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class AccountStatusCallback extends ApiCallback<AccountStatusBean> {
    final PlatformPresenter presenter;

    AccountStatusCallback(PlatformPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AccountStatusBean result) {
        presenter.logger.info("获取用户在某个平台的账户绑定状态成功-->" + result.toString());
        // HomeActivity opens the answer, also while a list screen covers it: sent to every screen.
        if ("bind".equals(result.method)) {
            // Comparing from the literal means a null method cannot throw here; a null method
            // simply falls to the else branch.
            presenter.broadcastMessage(8209, result);
        } else {
            presenter.broadcastMessage(8208, result);
        }
    }

    @Override
    public void onError(ApiError response) {
        presenter.logger.error("获取用户在某个平台的账户绑定状态失败-->" + response.toString());
        presenter.broadcastMessage(8210, response.message);
    }
}
