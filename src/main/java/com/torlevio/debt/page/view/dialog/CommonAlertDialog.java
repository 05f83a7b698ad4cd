/*
 * Alert with an optional title, a description and one OK button. Title and description are stored
 * at construction and applied in onCreate. AlertOkClickListener reads the package-visible
 * listener, which may be null, on each OK click.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlevio.debt.R;

public class CommonAlertDialog extends Dialog {
    /**
     * Null unless assigned from within the package; while it is null, OK only dismisses.
     */
    AlertListener listener;

    private TextView titleView;
    private TextView descView;
    private Button okButton;

    private String title, desc;

    public interface AlertListener {
        /**
         * 确认对话框中提示信息
         */
        void onConfirm();
    }

    public CommonAlertDialog(Context context, String title, String desc) {
        super(context, R.style.dialog);
        this.title = title;
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_alert);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        okButton = (Button) findViewById(R.id.btn_ok);

        // A null or empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        descView.setText(desc);
        okButton.setOnClickListener(new AlertOkClickListener(this));
    }

}
