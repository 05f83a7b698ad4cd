/*
 * Calls showFilterView on the list activity when the filter text view is clicked; the debouncing
 * base class ignores a repeat click that arrives before the first one is handled.
 */
package com.torlevio.debt.page.platform.plat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowFilterViewClickListener extends DebouncingOnClickListener {

	final PlatformListActivity_ViewBinding binding;
	final PlatformListActivity activity;
	ShowFilterViewClickListener(PlatformListActivity_ViewBinding binding, PlatformListActivity activity) {
		super();
		this.binding = binding;
		this.activity = activity;
	}

  	@Override
  	public void doClick(View view) {
    	activity.showFilterView();
  	}
}
