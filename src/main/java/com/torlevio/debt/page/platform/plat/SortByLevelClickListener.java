/*
 * Turns a click on the level header, wired in the view binding, into a call to the activity's
 * sortByLevel, with repeat clicks debounced by the base class.
 */
package com.torlevio.debt.page.platform.plat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SortByLevelClickListener extends DebouncingOnClickListener {

	final PlatformListActivity_ViewBinding binding;
	final PlatformListActivity activity;
	SortByLevelClickListener(PlatformListActivity_ViewBinding binding, PlatformListActivity activity) {
		super();
		this.binding = binding;
		this.activity = activity;
	}

  	@Override
  	public void doClick(View view) {
    	activity.sortByLevel();
  	}
}
