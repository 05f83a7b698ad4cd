/*
 * Connects a CaptchaDialog's views to its fields and click methods. The constructor looks up each
 * view by id in source and throws if a view is missing or of the wrong type. It stores the input,
 * image and refresh views in the target and attaches debouncing click listeners for refresh,
 * confirm and cancel. unbind reverses all of this and clears target, so it can succeed only once.
 */
package com.torlevio.debt.page.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class CaptchaDialog_ViewBinding<T extends CaptchaDialog> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View view2131690200;
    private View view2131690199;
    private View view2131690201;

    @UiThread
    public CaptchaDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.edtCaptcha = Utils.findRequiredViewAsType(source, R.id.edt_captcha, "field 'edtCaptcha'", EditText.class);
        target.ivCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
        view2131690199 = Utils.findRequiredView(source, R.id.iv_captcha_refresh,
                "field 'ivCaptchaRefresh' and method 'clickRefresh'");
        target.ivCaptchaRefresh = Utils.castView(view2131690199, R.id.iv_captcha_refresh, "field 'ivCaptchaRefresh'", ImageView.class);
        view2131690199.setOnClickListener(new CaptchaRefreshClickListener(this, target));
        view2131690201 = Utils.findRequiredView(source, R.id.tv_determine, "method 'clickDetermine'");
        view2131690201.setOnClickListener(new CaptchaDetermineClickListener(this, target));
        view2131690200 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
        view2131690200.setOnClickListener(new CaptchaCancelClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtCaptcha = null;
        target.ivCaptcha = null;
        target.ivCaptchaRefresh = null;

        view2131690199.setOnClickListener(null);
        view2131690199 = null;
        view2131690201.setOnClickListener(null);
        view2131690201 = null;
        view2131690200.setOnClickListener(null);
        view2131690200 = null;

        this.target = null;
    }
}
