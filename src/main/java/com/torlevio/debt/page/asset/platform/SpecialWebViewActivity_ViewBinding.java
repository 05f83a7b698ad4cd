/*
 * Binds SpecialWebViewActivity's views from its layout and wires the close and back buttons to
 * click listeners. The constructor fills every field and listener, and unbind undoes both. unbind
 * must be called at most once.
 */
package com.torlevio.debt.page.asset.platform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class SpecialWebViewActivity_ViewBinding<T extends SpecialWebViewActivity> implements
        Unbinder {
    protected T target;

    private View closeView;
    private View backView;

    @UiThread
    public SpecialWebViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.llWebViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_webview_container,
                "field 'llWebViewContainer'", LinearLayout.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field " +
                "'pbProgress'", ProgressBar.class);

        // Each button is looked up once and then cast, so the same view gets both the field and
        // the click listener. The text names the field and method for error messages.
        closeView = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'finishActivity'");
        target.btnClose = Utils.castView(closeView, R.id.btn_close, "field 'btnClose'", ImageView
                .class);
        // The listener is given both this binding and the activity.
        closeView.setOnClickListener(new FinishClickListener(this, target));

        backView = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method " +
                "'goBack'");
        target.btnBack = Utils.castView(backView, R.id.btn_back, "field 'btnBack'", ImageView
                .class);
        backView.setOnClickListener(new GoBackClickListener(this, target));

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field " +
                "'tvTitle'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llWebViewContainer = null;
        target.pbProgress = null;
        target.btnClose = null;
        target.btnBack = null;
        target.tvTitle = null;

        // Listeners are cleared before the views are dropped, so the buttons no longer hold
        // listeners that point back at the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
