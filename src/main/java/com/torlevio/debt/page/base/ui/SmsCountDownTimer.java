/*
 * Runs the send button through the 60 second wait, disabling it on every tick and restoring its
 * label and its click when time runs out.
 */
package com.torlevio.debt.page.base.ui;

import android.os.CountDownTimer;

import com.torlevio.debt.R;

class SmsCountDownTimer extends CountDownTimer {

    final SmsBaseActivity activity;

    SmsCountDownTimer(SmsBaseActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendButton.setClickable(false);
        // Shows whole seconds left, rounded down: 59400 ms becomes 59, followed by the seconds
        // label.
        activity.codeText.setText(millisUntilFinished / 1000 + activity.getResources().getString(R.string.second));
    }

    @Override
    public void onFinish() {
        activity.sendButton.setClickable(true);
        // Puts back the label for requesting a code.
        activity.codeText.setText(R.string.get_verifycode);
    }
}
