/*
 * Base fragment with a 60 second countdown that ticks each second; CountDownFragmentTimer forwards
 * its ticks and its finish to the abstract onTick and onFinish.
 */
package com.torlevio.debt.page.base.ui;

import android.os.CountDownTimer;

public abstract class CountDownFragment extends BaseFragment {

    /**
     * Created once per fragment; starting it again restarts the full 60 seconds.
     */
    final CountDownTimer timer = new CountDownFragmentTimer(this, 60 * 1000, 1000);

    protected void startTimer() {
        timer.start();
    }

    protected void cancelTimer() {
        // Calling cancel on a CountDownTimer does not call onFinish, so it is called here
        // directly.
        timer.cancel();
        onFinish();
    }

    @Override
    public void onDestroy() {
        // Stops ticks from reaching a destroyed fragment.
        timer.cancel();
        super.onDestroy();
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
