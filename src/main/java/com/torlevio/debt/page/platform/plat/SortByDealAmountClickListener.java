/*
 * Turns a click on the deal-amount header, wired in the view binding, into a call to the
 * activity's sortByDealAmount, with repeat clicks debounced by the base class.
 */
package com.torlevio.debt.page.platform.plat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SortByDealAmountClickListener extends DebouncingOnClickListener {

	final PlatformListActivity_ViewBinding binding;
	final PlatformListActivity activity;
	SortByDealAmountClickListener(PlatformListActivity_ViewBinding binding, PlatformListActivity activity) {
		super();
		this.binding = binding;
		this.activity = activity;
	}

  	@Override
  	public void doClick(View view) {
    	activity.sortByDealAmount();
  	}
}
