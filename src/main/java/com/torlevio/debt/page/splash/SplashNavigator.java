/*
 * Runnable posted by SplashActivity. It starts LaunchActivity and then finishes the splash, so
 * Back from the boot screen does not return to it.
 */
package com.torlevio.debt.page.splash;

import android.content.Intent;

// 跳转到启动图片页面
class SplashNavigator implements Runnable {

    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, LaunchActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
