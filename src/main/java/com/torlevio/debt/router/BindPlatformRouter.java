/*
 * Entry point for the bind-platform route. It reads platEnName and investUniqueId from the route
 * bundle and requests fresh user info only when both are present. BindPlatformCallback then
 * carries the two values onward.
 */
package com.torlevio.debt.router;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.presenter.UserPresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BindPlatformRouter {

    static Logger logger = LoggerFactory.getLogger(BindPlatformRouter.class);

    @Router()
    public static void openBindPlatform(Context context, Bundle bundle) {
        String platEnName = bundle.getString("platEnName");
        String investUniqueId = bundle.getString("investUniqueId");
        // TextUtils.isEmpty treats null and "" alike, so a missing key or an empty value only logs
        // a warning and no request is made.
        if (TextUtils.isEmpty(platEnName) || TextUtils.isEmpty(investUniqueId)) {
            logger.warn("绑定平台参数有误，platEnName=" + platEnName + "\t;investUniqueId=" + investUniqueId);
        } else {
            logger.info("绑定平台, platEnName=" + platEnName + "\t;investUniqueId=" + investUniqueId);
            // The route context serves both as the LoginCallback context and as the context later
            // sent in the message.
            UserPresenter.requestUserInfo(context, new BindPlatformCallback(context, context, platEnName, investUniqueId));
        }
    }

}
