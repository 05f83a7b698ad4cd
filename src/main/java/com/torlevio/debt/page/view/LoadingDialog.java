/*
 * Modal loading indicator built around the loading_bar layout. The layout is inflated in the
 * constructor and set as content in onCreate at wrap-content size. Touches outside the dialog do
 * not cancel it. setMessageRes finds and caches the loading_content text view on first use, and it
 * works before show because the layout already exists. dismiss does nothing while the owning
 * activity is null or finishing.
 */
package com.torlevio.debt.page.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevio.debt.R;

public class LoadingDialog extends Dialog {
    protected Activity activity;
    private View loadingView;
    private TextView messageView;

    public LoadingDialog(Activity paramContext) {
        this(paramContext, R.style.DialogTheme);
        this.activity = paramContext;
    }

    public LoadingDialog(Activity paramContext, int paramInt) {
        super(paramContext, paramInt);
        this.activity = paramContext;
        this.loadingView = View.inflate(paramContext, R.layout.loading_bar, null);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // -2 is LayoutParams.WRAP_CONTENT, used for both width and height.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        setContentView(this.loadingView, localLayoutParams);
        attachView(this.loadingView);
    }

    private void attachView(View paramView) {
    }

    public void setMessageRes(int resId) {
        if (this.messageView == null) {
            this.messageView = ((TextView) this.loadingView.findViewById(R.id.loading_content));
        }
        this.messageView.setText(resId);
    }


    @Override
    public void dismiss() {
        if ((this.activity != null) && (!this.activity.isFinishing())) {
            super.dismiss();
        }
    }

}
