package com.torlevio.debt.page.asset.platform;

import com.torlevio.debt.account.AccountManager;

/**
 * Clears the syncing flag, then reloads this platform's assets only when a user is logged in.
 */
class RefreshRunnable implements Runnable {
    final PlatformInvestRecordActivity activity;

    RefreshRunnable(PlatformInvestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.setSyncing(false);
        if (AccountManager.isLoggedIn()) {
            activity.assetApi.loadPlatformAssets(activity.platEnName);
        }
    }

}
