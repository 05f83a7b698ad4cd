package com.torlevio.library.base.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler a BaseActivity registers with MessageManager; hands each message to the activity.
 */
class BaseActivityHandler extends Handler {

    final BaseActivity activity;

    BaseActivityHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMessage(msg);
    }
}
