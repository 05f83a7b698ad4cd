/*
 * A debounced click handler that asks the bid list activity to sort by period. ButterKnife's
 * DebouncingOnClickListener drops quick repeat clicks before they reach doClick.
 */
package com.torlevio.debt.page.platform.bid;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BidListSortPeriodListener extends DebouncingOnClickListener {
    final BidListActivity_ViewBinding binding;
    final BidListActivity activity;

    BidListSortPeriodListener(BidListActivity_ViewBinding binding, BidListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.sortByPeriod();
    }
}
