/*
 * After-registration popup. Its image click records an event and opens HomeActivity with
 * refresh_key set to refresh_recommend. Its close click records another event. Both clicks dismiss
 * the dialog.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.util.EventTracker;

public class RegisterSuccessDialog extends Dialog {

    protected Context context;
    /**
     * "去投资按钮监听"
     */
    @OnClick(R.id.iv_register_success)
    public void gotoInvestUI() {
        EventTracker.trackEvent(context, "register_success");
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.putExtra("refresh_key", "refresh_recommend");
        getContext().startActivity(intent);
        dismiss();
    }
    /**
     * "关闭"
     */
    @OnClick(R.id.iv_register_success_close)
    public void close() {
        EventTracker.trackEvent(context, "register_success_close");
        dismiss();
    }

    /**
     * Protected, so only this package or a subclass can create it; it uses the default dialog
     * theme.
     */
    protected RegisterSuccessDialog(Context context) {
        super(context);
        this.context = context;
    }
}
