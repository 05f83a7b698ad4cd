/*
 * Handler that, for a message whose what is 2, stores the BankBean carried in obj as the view's
 * selected bank and shows that bank's name. Other message codes change nothing beyond the base
 * handling.
 */
package com.torlevio.debt.page.user.info.bank;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.api.account.bean.BankBean;

class BindCardHandler extends Handler {
    final BindCardView view;

    BindCardHandler(BindCardView view) {
        this.view = view;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2) {
            this.view.selectedBank = (BankBean) msg.obj;
            this.view.bankName.setText(this.view.selectedBank.name);
        }

    }
}
