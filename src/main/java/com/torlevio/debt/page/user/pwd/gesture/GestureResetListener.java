/*
 * Click handler for the reset link in GestureEditActivity; it calls resetGesture so the next valid
 * draw starts a new first entry.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import android.view.View;

/**
 * GestureResetListener 类
 */
class GestureResetListener implements View.OnClickListener {
    final GestureEditActivity activity;

    GestureResetListener(GestureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetGesture();
    }
}
