/*
 * Routes list taps. Positions within the adapter's data open that bid, and any later position,
 * such as the banner footer, opens the banner link.
 */
package com.torlevio.debt.page.platform;

import android.view.View;
import android.widget.AdapterView;

class BidItemClickListener implements AdapterView.OnItemClickListener {
  final BidListFragment fragment;

  BidItemClickListener(BidListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
    if (index < fragment.adapter.getDataSize()) {
      fragment.onBidItemClick(index);
    } else {
      fragment.openBanner();
    }
  }
}
