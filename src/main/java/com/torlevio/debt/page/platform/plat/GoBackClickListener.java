/*
 * Forwards clicks on the view it is attached to (the back button, in the view binding) to the
 * activity's goBack method, with repeat clicks debounced by the base class.
 */
package com.torlevio.debt.page.platform.plat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoBackClickListener extends DebouncingOnClickListener {

	final PlatformListActivity_ViewBinding binding;
	final PlatformListActivity activity;
	GoBackClickListener(PlatformListActivity_ViewBinding binding, PlatformListActivity activity) {
		super();
		this.binding = binding;
		this.activity = activity;
	}

  	@Override
  	public void doClick(View view) {
    	activity.goBack();
  	}
}
