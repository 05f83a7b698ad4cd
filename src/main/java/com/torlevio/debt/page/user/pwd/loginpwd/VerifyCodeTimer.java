/*
 * Drives the fetch-code label on FindLoginPwdActivity while the user waits to resend. Each tick
 * disables the label, greys it and shows the seconds left; onFinish re-enables it and restores its
 * normal color and text.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import android.os.CountDownTimer;

import com.torlevio.debt.R;

class VerifyCodeTimer extends CountDownTimer {
    final FindLoginPwdActivity activity;

    VerifyCodeTimer(FindLoginPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvFetchVerifyCode.setClickable(false);
        activity.tvFetchVerifyCode.setTextColor(activity.getResources().getColor(R.color.default_black_color_50));
        // Seconds are truncated, so 59999 ms left shows 59.
        activity.tvFetchVerifyCode.setText(activity.getResources().getString(R.string.refetch_verify_code_timer, String.valueOf(millisUntilFinished / 1000)));
        // For example, 1500 ms left gives 1, so ResetVerifyCodeTask is posted to show 0 one second
        // later.
        if (millisUntilFinished / 1000 == 1) {
            activity.tvFetchVerifyCode.postDelayed(new ResetVerifyCodeTask(this), 1000);
        }
    }

    @Override
    public void onFinish() {
        activity.tvFetchVerifyCode.setClickable(true);
        activity.tvFetchVerifyCode.setTextColor(activity.getResources().getColor(R.color.default_blue_color));
        activity.tvFetchVerifyCode.setText(R.string.get_verifycode);
    }
}
