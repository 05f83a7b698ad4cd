/*
 * Hosts the two newbie-flow routes. Each one logs, requests fresh user info and leaves the next
 * step to its callback: DirectNewbieCallback sends message 3 and PlatformNewbieCallback sends
 * message 4. Neither route reads its bundle.
 */
package com.torlevio.debt.router;

import android.content.Context;
import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.util.EventTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewbieRouter {

    static Logger logger = LoggerFactory.getLogger(NewbieRouter.class);

    @Router()
    public static void openDirectInvestNewbie(Context context, Bundle bundle) {
        logger.info("开始进行直投新手流程的处理-->");
        UserPresenter.requestUserInfo(context, new DirectNewbieCallback(context, context));
    }

    @Router()
    public static void openPlatformNewbie(Context context, Bundle bundle) {
        // Only the platform flow records an analytics event, and it does so before the user-info
        // request starts.
        EventTracker.trackEvent(context, "task_newbie_platform_process");
        logger.info("开始进行平台新手流程的处理-->");
        UserPresenter.requestUserInfo(context, new PlatformNewbieCallback(context, context));
    }
}
