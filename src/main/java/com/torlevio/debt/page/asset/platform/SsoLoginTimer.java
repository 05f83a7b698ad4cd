/*
 * Runs a countdown while an SSO login page loads in FastInvestActivity. On every tick it logs and
 * asks the web view client whether a URL containing the token has loaded; if so it calls jumpToUri
 * for the platform. onFinish calls jumpToUri whether or not the token was seen, so the jump
 * happens at the latest when millisInFuture runs out.
 */
package com.torlevio.debt.page.asset.platform;

import android.os.CountDownTimer;

import com.torlevio.debt.page.web.CustomWebViewClient;

/**
 * <p><b>Summary: SSO登陆检测定时器 </b></p>
 */
class SsoLoginTimer extends CountDownTimer {

    final FastInvestActivity activity;
    final CustomWebViewClient loginChecker;
    final String token;
    final String platEnName;

    SsoLoginTimer(FastInvestActivity activity, long millisInFuture, long countDownInterval,
                  CustomWebViewClient loginChecker, String token, String platEnName) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.loginChecker = loginChecker;
        this.token = token;
        this.platEnName = platEnName;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.logger.info("SSO登陆状态检测定时器开始检测");
        // This check is repeated every countDownInterval until the timer ends or is cancelled, so
        // jumpToUri can be reached more than once.
        if (loginChecker.hasLoadedUrlContaining(token)) {
            activity.jumpToUri(platEnName);
        }
    }

    @Override
    public void onFinish() {
        activity.logger.info("SSO登陆状态检测定时器onFinish");
        activity.jumpToUri(platEnName);
    }
}
