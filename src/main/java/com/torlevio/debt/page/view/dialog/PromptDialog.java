/*
 * Asks the user to finish an account setup step before an action can go ahead, choosing the title
 * from session state when onCreate builds the views. Either button dismisses the dialog. Only
 * confirm then calls proceed on the ConditionGuard; cancel just closes the dialog.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.action.BlockingCondition;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.InvestPlatformCondition;
import com.torlevio.debt.util.EventTracker;

/**
 * 确认对话框，带确认取消按钮，
 * 确认回调回到ConditionGuard, 点击按钮后对话框自动消失
 */
public class PromptDialog extends Dialog implements View.OnClickListener {
    private BlockingCondition action;
    private ConditionGuard handler;

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    public PromptDialog(Context context, BlockingCondition action, ConditionGuard handler) {
        super(context, R.style.dialog);
        this.action = action;
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // Checks run in priority order and the first unmet one sets the title: id card, then trade
        // password, then bank card, then nickname. Example: with a verified id, no trade password,
        // no bound card and an InvestPlatformCondition action, the password step is skipped and
        // the bind-bank text is shown. If every check passes, the layout's title stays.
        if (!UserSession.isIdCardVerified()) {
            EventTracker.trackEvent(getContext(), "recharge_idcard_verify_dialog");
            titleView.setText(R.string.go_to_verify_id);
        } else {
            boolean isBankAction = action instanceof InvestPlatformCondition;
            if (!UserSession.hasTradePassword() && !isBankAction) {
                titleView.setText(R.string.go_to_modify_tradepwd);
            } else if (!UserSession.isBankCardBound()) {
                titleView.setText(R.string.go_to_bind_bank);
            } else if (!UserSession.hasNickName()) {
                titleView.setText(R.string.go_to_modify_username);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first, so any click closes the dialog before confirm is handled.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_confirm:
                handleConfirm();
                break;
        }
    }

    private void handleConfirm() {
        handler.proceed();
    }
}
