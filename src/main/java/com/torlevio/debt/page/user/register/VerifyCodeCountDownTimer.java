/*
 * Drives the resend link on RegVerifyTelActivity during the SMS cooldown: each tick makes the link
 * unclickable, greys it and shows the whole seconds left, and onFinish makes it clickable again in
 * blue with its default text. The activity's mRefetchVerifyCodeTV must be bound before the timer
 * starts.
 */
package com.torlevio.debt.page.user.register;

import android.os.CountDownTimer;

import com.torlevio.debt.R;

class VerifyCodeCountDownTimer extends CountDownTimer {

    final RegVerifyTelActivity activity;

    VerifyCodeCountDownTimer(RegVerifyTelActivity activity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.mRefetchVerifyCodeTV.setClickable(false);
        activity.mRefetchVerifyCodeTV.setTextColor(
                activity.getResources().getColor(R.color.default_black_color_50));
        activity.mRefetchVerifyCodeTV.setText(
                activity.getResources().getString(R.string.refetch_verify_code_timer,
                        String.valueOf(millisUntilFinished / 1000)));
        // Integer division truncates, so 1999 ms left shows 1; on that tick a runnable is posted
        // to show 0 one second later.
        if (millisUntilFinished / 1000 == 1) {
            activity.mRefetchVerifyCodeTV.postDelayed(new TimerTextResetRunnable(this), 1000L);
        }
    }

    @Override
    public void onFinish() {
        // Restores clickability that every tick had turned off.
        activity.mRefetchVerifyCodeTV.setClickable(true);
        activity.mRefetchVerifyCodeTV.setTextColor(
                activity.getResources().getColor(R.color.default_blue_color));
        activity.mRefetchVerifyCodeTV.setText(R.string.refetch_verify_code_default);
    }
}
