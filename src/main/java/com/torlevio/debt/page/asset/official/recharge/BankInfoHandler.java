/*
 * Writes a picked bank into its RechargeFragment: the fragment registers this handler with
 * MessageManager while it is attached, and a message with code 2 stores the BankBean and shows its
 * name.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.api.account.bean.BankBean;

class BankInfoHandler extends Handler {

    final RechargeFragment owner;

    BankInfoHandler(RechargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: {
                owner.bank = (BankBean) msg.obj;

                owner.bankNameView.setText(owner.bank.name);
                break;
            }
        }
    }
}
