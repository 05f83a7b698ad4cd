/*
 * VerifyCodeTimer posts this task one second after the tick that shows 1; it sets the fetch-code
 * label to the countdown text with 0.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import com.torlevio.debt.R;

class ResetVerifyCodeTask implements Runnable {
    final VerifyCodeTimer timer;

    ResetVerifyCodeTask(VerifyCodeTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.activity.tvFetchVerifyCode.setText(timer.activity.getResources().getString(R.string.refetch_verify_code_timer, String.valueOf(0)));
    }
}
