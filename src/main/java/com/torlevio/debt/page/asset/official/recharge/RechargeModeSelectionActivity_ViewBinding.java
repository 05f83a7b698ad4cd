/*
 * Connects RechargeModeSelectionActivity's annotated fields and click methods to the views of its
 * layout, and undoes that in unbind. The constructor fills three fields on target and keeps each
 * clicked view, so unbind can remove its listener. A null target marks bindings already cleared,
 * so a second unbind throws.
 */
package com.torlevio.debt.page.asset.official.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

/**
 * Binds the amount input, the two mode marks and the three buttons. Each required lookup throws if
 * the id is absent or of another view type.
 */
public class RechargeModeSelectionActivity_ViewBinding<T extends RechargeModeSelectionActivity> implements Unbinder {
    /**
     * Becomes null after unbind and serves as the already-cleared marker.
     */
    protected T target;

    private View unionPayView;
    private View wechatPayView;
    private View nextStepView;

    @UiThread
    public RechargeModeSelectionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception message when the view is missing.
        target.amountInput = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'amountInput'", EditText.class);
        target.unionPayCheck = Utils.findRequiredViewAsType(source, R.id.iv_union_pay_check, "field 'unionPayCheck'", ImageView.class);
        target.wechatPayCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay_check, "field 'wechatPayCheck'", ImageView.class);
        // Clicked views are kept here because the target holds no field for them, and unbind needs
        // them to clear their listeners.
        view = Utils.findRequiredView(source, R.id.rl_union_pay, "method 'selectUnionPay'");
        unionPayView = view;
        view.setOnClickListener(new UnionPayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "method 'selectWechatPay'");
        wechatPayView = view;
        view.setOnClickListener(new WechatPayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.next_step, "method 'nextStep'");
        nextStepView = view;
        view.setOnClickListener(new NextStepClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.amountInput = null;
        target.unionPayCheck = null;
        target.wechatPayCheck = null;

        // The listeners were built with this binding and the target, so clearing them stops these
        // views from referring to either.
        unionPayView.setOnClickListener(null);
        unionPayView = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;

        this.target = null;
    }
}
