/*
 * Turns the user fetch result into UI work on PwdMgrActivity. Code 1 dismisses the loading dialog
 * and opens the trade password page, code 2 dismisses it and shows a failure toast, and other
 * codes are ignored.
 */
package com.torlevio.debt.page.user.pwd;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;

class PwdMgrHandler extends Handler {

  final PwdMgrActivity  activity;

  PwdMgrHandler(PwdMgrActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // 用户信息查询成功
      case 1:
        activity.dismissLoadingDialog();
        activity.openTradePwdPage();
        break;
      // 用户信息查询失败
      case 2:
        activity.dismissLoadingDialog();
        activity.showToast(R.string.query_userinfo_failed);
        break;
    }
  }
}
