/*
 * Receives the user-fetch results posted by the recharge and withdraw callbacks. On its own looper
 * it closes the loading dialog and continues the matching flow.
 */
package com.torlevio.debt.page.asset.official;

import android.os.Handler;
import android.os.Message;

import com.torlevio.debt.R;

class OfficialAssetHandler extends Handler {
    final OfficialAssetActivity activity;

    OfficialAssetHandler(OfficialAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissLoadingDialog();
                activity.openRecharge();
                break;
            case 2:
            // Codes 2 and 4 are the failure codes and share one generic toast, since no error
            // detail is carried. Codes outside 1 to 4 are ignored and leave the dialog open.
            case 4:
                activity.dismissLoadingDialog();
                activity.showToast(R.string.query_userinfo_failed);
                break;
            case 3:
                activity.dismissLoadingDialog();
                activity.openWithdraw();
                break;
        }
    }
}
