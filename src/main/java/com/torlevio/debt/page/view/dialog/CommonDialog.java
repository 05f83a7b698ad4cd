/*
 * Two-button confirmation dialog. The constructors only store the texts and listener, and onCreate
 * inflates the layout and fills the views, so texts must be set before the dialog is first shown.
 * A click on either button dismisses the dialog and then reports onConfirm or onCancel. With a
 * null listener the buttons do nothing, not even dismiss.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;

/**
 * 确认对话框，和通用的确认对话框布局一致, 带确认取消按钮，
 * 确认回调回到ConfirmListener, 点击按钮后对话框自动消失
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private ConfirmListener listener;
    private String desc;
    private String title;
    private String confirmText;

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView descView;
    public interface ConfirmListener {
        public void onConfirm();
        public void onCancel();
    }

    /**
     * Leaves title null, so the title view keeps whatever visibility the layout gives it.
     */
    public CommonDialog(Context activity, ConfirmListener listener, String desc, String confirmText) {
        super(activity, R.style.dialog);
        this.listener = listener;
        this.desc = desc;
        this.confirmText = confirmText;
    }

    public CommonDialog(Context context, ConfirmListener listener, String title, String desc, String confirmText) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.title = title;
        this.desc = desc;
        this.confirmText = confirmText;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        descView = (TextView) findViewById(R.id.tv_desc);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // Null or empty texts are skipped so the layout's own defaults stay in place; the title
        // view is made visible only when a title is set.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Dismiss sits inside the null check, so with no listener the cancel button leaves
                // the dialog open.
                if (listener != null) {
                    dismiss();
                    listener.onCancel();
                }
                break;
                case R.id.tv_confirm:
                    if(listener != null) {
                        dismiss();
                        listener.onConfirm();
                    }
                    break;
        }
    }
}
