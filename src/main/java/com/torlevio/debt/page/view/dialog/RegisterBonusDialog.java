/*
 * Sign-up promotion popup whose content and views are set up in the constructor. Tapping the bonus
 * image records an event, starts RegFetchVerifyCodeActivity and dismisses. The close icon records
 * a different event and dismisses.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.page.user.register.RegFetchVerifyCodeActivity;
import com.torlevio.debt.util.EventTracker;

public class RegisterBonusDialog extends Dialog {

    /**
     * The context given to the constructor, used for event tracking; navigation uses getContext
     * instead.
     */
    protected Context context;
    @BindView(R.id.iv_register_bonus)
    ImageView mRegisterBonusIV;
    @BindView(R.id.iv_register_bonus_close)
    ImageView mCloseBTN;

    public RegisterBonusDialog(Context context) {
        super(context, R.style.register_bonus_dialog);
        this.context = context;
        this.setContentView(R.layout.dialog_register_bonus);
        ButterKnife.bind(this);
    }

    /**
     * "跳转到注册页面"
     */
    @OnClick(R.id.iv_register_bonus)
    public void gotoRegisterUI() {
        EventTracker.trackEvent(context, "register_dialog_confirm");
        Intent intent = new Intent(getContext(), RegFetchVerifyCodeActivity.class);
        // Tracking and startActivity both run before dismiss, so if either throws, the dialog
        // stays open.
        getContext().startActivity(intent);
        dismiss();
    }

    /**
     * "关闭"
     */
    @OnClick(R.id.iv_register_bonus_close)
    public void close() {
        EventTracker.trackEvent(context, "register_dialog_cancel");
        dismiss();
    }
}
