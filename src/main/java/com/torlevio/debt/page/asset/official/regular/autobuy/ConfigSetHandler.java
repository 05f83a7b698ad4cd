/*
 * Sits between UserInfoCallback and the fragment's save. Message 1 closes the loading dialog and
 * runs submitSettings unless the id-card/password ConditionGuard reports a block. Message 2 closes
 * the dialog and shows the user-info failure toast. Other message codes are ignored.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.IdCardPwdCheckCondition;

class ConfigSetHandler extends Handler {
  final AutobuyConfigSetFragment fragment;

  ConfigSetHandler(AutobuyConfigSetFragment autobuyConfigSetFragment) {
    this.fragment = autobuyConfigSetFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        fragment.dismissLoadingDialog();
        if (!new ConditionGuard(new IdCardPwdCheckCondition(), fragment.getActivity()).showIfBlocked()) {
          fragment.submitSettings();
        }
        break;
      case 2:
        fragment.dismissLoadingDialog();
        fragment.showToast(R.string.query_userinfo_failed);
        break;
    }
  }
}
