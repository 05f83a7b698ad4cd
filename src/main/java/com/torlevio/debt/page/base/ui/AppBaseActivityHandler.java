/*
 * Receives the result codes that AppBaseUserCallback posts on the activity's thread. Code 1 closes
 * the loading dialog and calls onUserInfoLoaded, code 2 closes it and shows a query failure toast,
 * and other codes are ignored.
 */
package com.torlevio.debt.page.base.ui;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;

class AppBaseActivityHandler extends Handler {

    final AppBaseActivity activity;

    AppBaseActivityHandler(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissLoadingDialog();
                activity.onUserInfoLoaded();
                break;

            case 2:
                activity.dismissLoadingDialog();
                activity.showToast(R.string.query_userinfo_failed);
                break;
        }
    }
}
