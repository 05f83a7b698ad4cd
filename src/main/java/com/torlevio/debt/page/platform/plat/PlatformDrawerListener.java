/*
 * Keeps the list activity's drawer and sort controls in step. Sorting is enabled only while the
 * drawer is closed, and the drawer is unlocked only while it is open.
 */
package com.torlevio.debt.page.platform.plat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class PlatformDrawerListener implements DrawerLayout.DrawerListener {

	final PlatformListActivity activity;
	
	PlatformDrawerListener(PlatformListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		activity.setSortEnabled(false);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		// LOCKED_CLOSED stops the user from swiping the drawer open, so it can then be opened only
		// from code.
		activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		activity.setSortEnabled(true);
	}

	@Override
	public void onDrawerStateChanged(int newState) {}

}
