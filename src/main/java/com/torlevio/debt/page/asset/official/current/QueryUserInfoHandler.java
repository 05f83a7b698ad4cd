/*
 * Acts on the user-info result posted by UserInfoCallback. For what 1, sent after the user is
 * saved, it calls activity.buy(true) unless the ConditionGuard shows a blocking prompt. For what 2
 * it shows query_userinfo_failed. Both close the loading dialog first, and other codes are
 * ignored.
 */
package com.torlevio.debt.page.asset.official.current;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.IdCardPwdCheckCondition;

/**
 * 用户信息Handler
 */
class QueryUserInfoHandler extends Handler {
    final CurrentDepositActivity activity;

    QueryUserInfoHandler(CurrentDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissLoadingDialog();
                if (!new ConditionGuard(new IdCardPwdCheckCondition(), activity).showIfBlocked()) {
                    activity.buy(true);
                }
                break;
            case 2:
                activity.dismissLoadingDialog();
                activity.showMessageRes(R.string.query_userinfo_failed);
                break;
        }
    }
}
