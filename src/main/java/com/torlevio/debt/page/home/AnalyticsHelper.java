/*
 * Wraps the hosting activity to set Umeng analytics options, turning debug mode off and encryption
 * on; HomeActivity.initView calls configureAnalytics.
 */
package com.torlevio.debt.page.home;

import com.torlevio.debt.page.base.holder.ActivityHolder;
import com.torlevio.library.base.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

class AnalyticsHelper extends ActivityHolder {
    AnalyticsHelper(BaseActivity activity) {
        super(activity);
    }

    void configureAnalytics() {
        // 关闭调试模式
        MobclickAgent.setDebugMode(false);
        // 加密数据
        MobclickAgent.enableEncrypt(true);
    }
}
