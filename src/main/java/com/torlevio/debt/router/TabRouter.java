/*
 * Opens HomeActivity on one of four tabs. Each route logs, and the platform route also tracks an
 * event. Every route then hands a fixed refresh key to openHomeTab, which starts HomeActivity with
 * it as the refresh_key extra. No route reads its bundle.
 */
package com.torlevio.debt.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.util.EventTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TabRouter {

    private static Logger logger = LoggerFactory.getLogger(BindPlatformRouter.class);

    @Router()
    public static void openRecommendTab(Context context, Bundle bundle) {
        logger.info("跳转推荐Tab");
        openHomeTab(context, "refresh_recommend");
    }

    @Router()
    public static void openPlatformTab(Context context, Bundle bundle) {
        logger.info("跳转平台Tab");
        // Only the platform tab records an analytics event.
        EventTracker.trackEvent(context, "task_platform");
        openHomeTab(context, "refresh_platform");
    }

    @Router()
    public static void openInvestTab(Context context, Bundle bundle) {
        logger.info("跳转直投Tab");
        openHomeTab(context, "refresh_invest");
    }

    @Router()
    public static void openPersonalTab(Context context, Bundle bundle) {
        logger.info("跳转我的Tab");
        openHomeTab(context, "refresh_personal");
    }


    /**
     * Shared by all four routes: the only difference between tabs is the refresh_key string put on
     * the intent.
     */
    private static void openHomeTab(Context context, String refreshKey) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("refresh_key", refreshKey);
        context.startActivity(intent);
    }
}
