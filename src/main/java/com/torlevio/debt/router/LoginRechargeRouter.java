/*
 * Handles the recharge route by logging the action and requesting fresh user info.
 * RechargeUserCallback then sends message 6 or 7. The bundle is ignored.
 */
package com.torlevio.debt.router;

import android.content.Context;
import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.presenter.UserPresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginRechargeRouter {

    static Logger logger = LoggerFactory.getLogger(BindPlatformRouter.class);

    @Router()
    public static void openRecharge(Context context, Bundle bundle) {
        logger.info("用户进行充值操作");
        UserPresenter.requestUserInfo(context, new RechargeUserCallback(context, context));
    }
}
