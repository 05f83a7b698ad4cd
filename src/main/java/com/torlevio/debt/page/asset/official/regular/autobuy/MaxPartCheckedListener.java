/*
 * When the whole-balance radio becomes checked, this hides the custom amount field and sets the
 * fragment's maxPartSelected; unchecking is ignored because CustomPartCheckedListener handles the
 * opposite switch.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import android.view.View;
import android.widget.CompoundButton;

class MaxPartCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final AutobuyConfigSetFragment fragment;

  MaxPartCheckedListener(AutobuyConfigSetFragment autobuyConfigSetFragment) {
    this.fragment = autobuyConfigSetFragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    if(checked){
      fragment.mInvestAmountView.setVisibility(View.GONE);
      fragment.maxPartSelected = true;
    }
  }
}
