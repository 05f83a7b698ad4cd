/*
 * Passes the row position of a tapped platform list item to the activity's onPlatformClick; the
 * row view and id are ignored.
 */
package com.torlevio.debt.page.platform.plat;

import android.view.View;
import android.widget.AdapterView;

class PlatformItemClickListener implements AdapterView.OnItemClickListener {

	final PlatformListActivity activity;
	
	PlatformItemClickListener(PlatformListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onPlatformClick(position);
	}

}
