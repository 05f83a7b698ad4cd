/*
 * Handles the two buttons of the sync dialog shown after a 406 error. Confirm logs an event, shows
 * the activity's loading dialog and asks the presenter to bind through the activity's bindUrl.
 * Cancel only logs an event.
 */
package com.torlevio.debt.page.platform.detail;

import com.torlevio.debt.page.view.dialog.CommonDialog;
import com.torlevio.debt.util.EventTracker;

class PlatformRegisterDialogListener implements CommonDialog.ConfirmListener {
    final PlatformRegisterActivity activity;

    PlatformRegisterDialogListener(PlatformRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        EventTracker.trackEvent(activity, "platform_synchronize_info_dialog_jump");
        activity.showLoadingDialog();
        activity.platformService.bindAccount(activity.bindUrl);
    }

    @Override
    public void onCancel() {
        EventTracker.trackEvent(activity, "platform_synchronize_info_dialog_cancel");
    }
}
