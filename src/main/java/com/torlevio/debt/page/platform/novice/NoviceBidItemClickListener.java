/*
 * Forwards a list row tap to NoviceBidListActivity.onBidItemClick with only the tapped position;
 * the parent, view and id are ignored.
 */
package com.torlevio.debt.page.platform.novice;

import android.view.View;
import android.widget.AdapterView;

class NoviceBidItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NoviceBidListActivity activity;
  
  NoviceBidItemClickListener(NoviceBidListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onBidItemClick(position);
  }
}
