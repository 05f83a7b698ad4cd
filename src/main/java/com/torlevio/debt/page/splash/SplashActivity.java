package com.torlevio.debt.page.splash;

import android.os.Bundle;
import android.os.Handler;

import com.torlevio.library.base.ui.BaseActivity;

/**
 * 产品启动过程中展示的界面
 */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen has no layout of its own. After 1.5 s SplashNavigator opens LaunchActivity.
        new Handler().postDelayed(new SplashNavigator(this), 1500);
    }

}
