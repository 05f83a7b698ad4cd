/*
 * Waits 1.5 seconds after creation, then lets a SplashNavigator open LaunchActivity. onDestroy
 * clears every pending callback on mHandler, so the hand-off cannot fire after this activity is
 * destroyed.
 */
package com.torlevio.debt.page.splash;

import android.os.Bundle;
import android.os.Handler;

import com.torlevio.library.base.ui.BaseActivity;

/**
 * 产品启动过程中展示的界面
 */
public class SplashActivity extends BaseActivity {
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler.postDelayed(new SplashNavigator(this), 1500);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
