/*
 * Turns the settings screen's Weixin toggle into bind or unbind requests, acting only when the new
 * checked state differs from the activity's bound flag.
 */
package com.torlevio.debt.page.user.auth;

import android.widget.CompoundButton;

import com.torlevio.debt.R;

class AutoBindCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final OAuthSettingActivity activity;

  AutoBindCheckedListener(OAuthSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Setting the toggle to match bound, as the user-info and failure replies do, triggers neither
    // branch.
    if (activity.bound && !isChecked) {
      activity.showLoadingDialogWithResId(R.string.unbind_weixin_progress);
      activity.weixinBindService.unbindWeixin();
    }
    if (!activity.bound && isChecked) {
      activity.startWeixinBind();
    }
  }
}
