/*
 * Posted by VerifyCodeCountDownTimer on the tick where one whole second is left; it sets the
 * resend link's countdown text to 0 one second later.
 */
package com.torlevio.debt.page.user.register;

import com.torlevio.debt.R;

class TimerTextResetRunnable implements Runnable {

    final VerifyCodeCountDownTimer timer;

    TimerTextResetRunnable(VerifyCodeCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.activity.mRefetchVerifyCodeTV.setText(timer.activity.getResources()
                .getString(R.string.refetch_verify_code_timer, String.valueOf(0)));
    }
}
