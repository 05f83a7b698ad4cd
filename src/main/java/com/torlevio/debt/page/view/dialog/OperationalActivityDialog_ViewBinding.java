/*
 * Connects an OperationalActivityDialog's image and close views to its fields and click handling.
 * The constructor looks up each view by id in source and fails if it is missing or not an
 * ImageView. It assigns each view to the target and attaches a listener built from this binding
 * and the target. unbind detaches both listeners, clears the target's fields and this binding's
 * references, and throws if run again.
 */
package com.torlevio.debt.page.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class OperationalActivityDialog_ViewBinding<T extends OperationalActivityDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    private View view2131690230;
    private View view2131690231;

    @UiThread
    public OperationalActivityDialog_ViewBinding(final T target, View source) {
        this.target = target;

        view2131690230 = Utils.findRequiredView(source, R.id.iv_operational_activity,
                "field 'ivOperationalActivity' and method 'clickOperationalActivity'");
        target.ivOperationalActivity = Utils.castView(view2131690230, R.id.iv_operational_activity, "field 'ivOperationalActivity'", ImageView.class);
        view2131690230.setOnClickListener(new OperationalActivityClickListener(this, target));
        view2131690231 = Utils.findRequiredView(source, R.id.iv_operational_activity_close,
                "field 'btnClose' and method 'close'");
        target.btnClose = Utils.castView(view2131690231, R.id.iv_operational_activity_close, "field 'btnClose'", ImageView.class);
        view2131690231.setOnClickListener(new OperationalActivityCloseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivOperationalActivity = null;
        target.btnClose = null;

        view2131690230.setOnClickListener(null);
        view2131690230 = null;
        view2131690231.setOnClickListener(null);
        view2131690231 = null;

        this.target = null;
    }
}
