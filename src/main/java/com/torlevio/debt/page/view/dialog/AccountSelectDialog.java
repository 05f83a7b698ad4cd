/*
 * Shows a styled dialog whose layout is inflated in the constructor instead of onCreate, so the
 * confirm button exists as soon as the object is built; pressing that button only dismisses the
 * dialog.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torlevio.debt.R;

public class AccountSelectDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button confirmButton;

    public AccountSelectDialog(Context context) {
        super(context, R.style.account_select_dialog);
        this.context = context;
        setContentView(R.layout.dialog_platform_level);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the confirm button is registered with this listener, so any other id falls through the
     * switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                dismiss();
                break;

        }
    }
}
