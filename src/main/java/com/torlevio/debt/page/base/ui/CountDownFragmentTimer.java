/*
 * Forwards each tick, with the milliseconds left, and the final finish of a CountDownTimer to the
 * owning CountDownFragment's onTick and onFinish.
 */
package com.torlevio.debt.page.base.ui;

import android.os.CountDownTimer;

class CountDownFragmentTimer extends CountDownTimer {

    final CountDownFragment fragment;

    CountDownFragmentTimer(CountDownFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        fragment.onFinish();
    }
}
