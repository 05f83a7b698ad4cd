/*
 * Keeps the bid list drawer's lock mode and the activity's closed flag in step with the drawer.
 * Opening unlocks it. Closing locks it shut, so a swipe cannot reopen it. Each change is reported
 * through setDrawerClosed. The slide and state callbacks do nothing.
 */
package com.torlevio.debt.page.platform.bid;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BidListDrawerListener implements DrawerLayout.DrawerListener {

    final BidListActivity activity;

    BidListDrawerListener(BidListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        activity.setDrawerClosed(false);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.setDrawerClosed(true);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
