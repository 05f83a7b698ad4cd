/*
 * Receives the result codes that BaseFragmentUserCallback posts. Code 1 closes the host's loading
 * dialog and calls onUserInfoLoaded, code 2 closes it and shows a query failure toast, and other
 * codes are ignored. Unlike the fragment's handleMessage, this has no visibility check.
 */
package com.torlevio.debt.page.base.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;

class BaseFragmentHandler extends Handler {

    final BaseFragment fragment;

    BaseFragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.dismissLoadingDialog();
                fragment.onUserInfoLoaded();
                break;
            case 2:
                fragment.dismissLoadingDialog();
                fragment.showToast(R.string.query_userinfo_failed);
                break;
        }
    }
}
