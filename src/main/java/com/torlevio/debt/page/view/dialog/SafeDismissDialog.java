package com.torlevio.debt.page.view.dialog;

import android.app.Activity;

import com.torlevio.debt.page.view.LoadingDialog;
import com.torlevio.library.base.manager.MessageManager;

public class SafeDismissDialog extends LoadingDialog {

    public SafeDismissDialog(Activity activity) {
        super(activity);
    }

    /**
     * Dismisses, and sends the message, only while the host activity is set and not finishing.
     */
    @Override
    public void dismiss() {
        // 宿主Activity未结束时才关闭
        if (activity != null && !activity.isFinishing()) {
            MessageManager.getInstance().send(9);
            super.dismiss();
        }

    }

}
