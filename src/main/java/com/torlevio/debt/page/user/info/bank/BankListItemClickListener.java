/*
 * Handles a tap in the bank list: it takes the bank at the tapped position from the activity's
 * bankList, posts it under message code 2 through MessageManager, and closes the list screen. The
 * position indexes bankList directly, so that list must be in the same order as the rows shown.
 */
package com.torlevio.debt.page.user.info.bank;

import android.view.View;
import android.widget.AdapterView;

import com.torlevio.debt.api.account.bean.BankBean;
import com.torlevio.library.base.manager.MessageManager;

class BankListItemClickListener implements AdapterView.OnItemClickListener {
    final BankListActivity activity;

    BankListItemClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View parentView, int position, long id) {
        BankBean bank = (BankBean) this.activity.bankList.get(position);
        MessageManager.getInstance().sendMessage(2, bank);
        this.activity.finish();
    }
}
