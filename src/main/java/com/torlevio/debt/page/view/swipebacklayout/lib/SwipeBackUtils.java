/*
 * Static helper that turns an activity translucent before a swipe; it does nothing below API level
 * 30.
 */
package com.torlevio.debt.page.view.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

/**
 * 滑动返回的辅助方法
 */
public class SwipeBackUtils {

    /**
     * Private constructor, so the class is only used through its static method.
     */
    private SwipeBackUtils() {
    }

    /**
     * 滑动前把Activity转为半透明，滑开后能看到下面的Activity
     */
    public static void prepareForSwipe(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
