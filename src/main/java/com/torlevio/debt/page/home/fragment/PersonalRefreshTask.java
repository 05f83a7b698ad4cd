package com.torlevio.debt.page.home.fragment;

import com.torlevio.debt.session.UserSession;

class PersonalRefreshTask implements Runnable {

  final PersonalFragment fragment;

  PersonalRefreshTask(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    // Cleared before the login check, so syncing also ends for logged-out users.
    fragment.isSyncing = false;
    if (UserSession.isLoggedIn()) {
      fragment.assetService.fetchAccountAssetDistribution();
    }
  }
}
