/*
 * Forwards a tap on any row of the bid list to the activity's handleItemClick, passing only the
 * position; the view and id are ignored.
 */
package com.torlevio.debt.page.platform.bid;

import android.view.View;
import android.widget.AdapterView;

class BidListItemClickListener implements AdapterView.OnItemClickListener {

    final BidListActivity activity;

    BidListItemClickListener(BidListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.handleItemClick(position);
    }
}
