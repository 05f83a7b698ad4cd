/*
 * Drives the verification-code button while waiting after a code is sent: each tick keeps
 * checkView unclickable and writes the whole seconds left into checkTV, and finishing restores
 * both.
 */
package com.torlevio.debt.page.user.info.telephone;

import android.os.CountDownTimer;

import com.torlevio.debt.R;

class CodeCountDownTimer extends CountDownTimer {
    final VerifyTelFragment fragment;
    CodeCountDownTimer(VerifyTelFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.checkView.setClickable(false);
        // Integer division truncates, so 59400 ms left shows 59 followed by the seconds suffix.
        fragment.checkTV.setText(millisUntilFinished / 1000 + fragment.getResources().getString(R.string.second));
    }

    @Override
    public void onFinish() {
        fragment.checkView.setClickable(true);
        fragment.checkTV.setText(R.string.get_verifycode);
    }
}
