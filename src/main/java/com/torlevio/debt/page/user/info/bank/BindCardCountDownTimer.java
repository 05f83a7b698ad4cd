/*
 * Drives the verify-code button during a cooldown. On each tick it disables the button and shows
 * the remaining whole seconds followed by a unit string; when the time runs out it re-enables the
 * button and restores the get-code label.
 */
package com.torlevio.debt.page.user.info.bank;

import android.os.CountDownTimer;

import com.torlevio.debt.R;

class BindCardCountDownTimer extends CountDownTimer {
    final BindCardView view;

    BindCardCountDownTimer(BindCardView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    public void onTick(long millisUntilFinished) {
        this.view.getVerifyCodeTv.setClickable(false);
        // Integer division truncates, so 59,400 ms remaining shows 59 followed by the second
        // string.
        this.view.getVerifyCodeTv.setText(millisUntilFinished / 1000L + this.view.getResources().getString(R.string.second));
    }

    public void onFinish() {
        this.view.getVerifyCodeTv.setClickable(true);
        this.view.getVerifyCodeTv.setText(R.string.get_verifycode);
    }
}
