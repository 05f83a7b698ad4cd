package com.torlevio.library.base.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler a CommonFragment registers with MessageManager; hands each message to the fragment.
 */
class CommonFragmentHandler extends Handler {

    final CommonFragment fragment;

    CommonFragmentHandler(CommonFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.handleMessage(msg);
    }
}
