/*
 * Receives the result of a hotfix file sync and applies the downloaded local patch file through
 * Bugly Beta's Tinker support, using the helper's activity.
 */
package com.torlevio.debt.page.home;

import com.tencent.bugly.beta.Beta;
import com.torlevio.debt.util.FileUtils;

class HotfixCallback implements FileUtils.SyncFileCallback {

    final StartupHelper startupHelper;

    HotfixCallback(StartupHelper startupHelper) {
        this.startupHelper = startupHelper;
    }

    @Override
    public void onDownloaded(String local) {
        Beta.applyTinkerPatch(startupHelper.activity, local);
    }

    @Override
    public void onCleared() {
        // Do nothing
    }
}
