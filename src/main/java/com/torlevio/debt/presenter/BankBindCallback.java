/*
 * Handles the reply of a bank-binding call for AccountService. On success the bound card's code,
 * name, number and single-recharge limits from BankBean are copied onto the session user, which is
 * saved before 5651 is posted with the bean. On failure the error message is posted under 5652.
 */
package com.torlevio.debt.presenter;

import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.http.callback.ApiCallback;
import com.torlevio.debt.http.error.ApiError;

class BankBindCallback extends ApiCallback<Void> {
    final AccountService owner;
    final BankBean bean;

    BankBindCallback(AccountService owner, BankBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Void response) {
        User user = UserSession.getCurrentUser();
        user.bankCode = bean.code;
        user.bankName = bean.name;
        user.bankNo = bean.bankNo;
        user.onceRechargeMaximum = bean.onceRechargeMaximum;
        user.onceRechargeMinimum = bean.onceRechargeMinimum;
        // The user is saved before the message goes out, so anything reacting to 5651 finds the
        // new bank fields in UserSession.
        UserSession.saveUser(user);
        owner.postMessage(5651, bean);
    }

    @Override
    public void onError(ApiError error) {
        owner.postMessage(5652, error.message);
    }
}
