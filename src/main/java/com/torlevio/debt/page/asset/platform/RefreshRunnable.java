/*
 * Task that ends the header's syncing state and, for a logged-in user, requests this platform's
 * assets again.
 */
package com.torlevio.debt.page.asset.platform;

import com.torlevio.debt.session.UserSession;

class RefreshRunnable implements Runnable {
    final PlatformInvestRecordActivity activity;

    RefreshRunnable(PlatformInvestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.setSyncing(false);
        // The syncing flag is cleared first even when no request follows.
        if (UserSession.isLoggedIn()) {
            activity.assetApi.fetchPlatformAsset(activity.platEnName);
        }
    }

}
