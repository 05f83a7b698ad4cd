/*
 * When the custom-amount radio becomes checked, this shows the amount field and clears the
 * fragment's maxPartSelected; unchecking is ignored because MaxPartCheckedListener handles the
 * opposite switch.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import android.view.View;
import android.widget.CompoundButton;

class CustomPartCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final AutobuyConfigSetFragment fragment;

  CustomPartCheckedListener(AutobuyConfigSetFragment autobuyConfigSetFragment) {
    this.fragment = autobuyConfigSetFragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    if (checked) {
      fragment.mInvestAmountView.setVisibility(View.VISIBLE);
      fragment.maxPartSelected = false;
    }
  }
}
