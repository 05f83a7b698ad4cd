/*
 * Shows a two-button cash-out confirmation that reuses the dialog_prompt layout, with the confirm
 * label replaced by the cash_out_confirm string. Views are looked up only in onCreate, so
 * setTitleText works only once the dialog has been created, typically after show. Both buttons go
 * to the one onClick, which dismisses first and then calls the listener for confirm only.
 */
package com.torlevio.debt.page.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.torlevio.debt.R;

public class CashOutConfirmDialog extends Dialog implements OnClickListener {
    /**
     * Called on confirm with no null check, so the constructor must receive a non-null listener.
     */
    private ConfirmListener listener;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    public CashOutConfirmDialog(Context context, ConfirmListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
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

        confirmView.setText(R.string.cash_out_confirm);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Every click dismisses, including cancel, before any callback runs.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_confirm:
                listener.onConfirm();
                break;
            default:
                break;
        }
    }


    public interface ConfirmListener {
        /**
         * 对话框确认操作
         */
        void onConfirm();
    }
}
