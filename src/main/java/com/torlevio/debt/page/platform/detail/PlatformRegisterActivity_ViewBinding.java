/*
 * Connects PlatformRegisterActivity's @BindView fields and @OnClick methods to the views in a
 * source view. The constructor looks up each required view, assigns it to the target, and attaches
 * debounced listeners that call registerAccount and gotoPlatformDetail. ButterKnife's Utils throws
 * if a view is missing or has the wrong type. unbind undoes all of this.
 */
package com.torlevio.debt.page.platform.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class PlatformRegisterActivity_ViewBinding<T extends PlatformRegisterActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can detach this view's click listener.
     */
    private View agreeView;
    private View detailView;


    @UiThread
    public PlatformRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTelephoneTV = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mTelephoneTV'",
                TextView.class);
        target.mIdCardTV = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mIdCardTV'", TextView.class);
        target.mBankcardTV = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'mBankcardTV'", TextView.class);
        target.mBankcardLL = Utils.findRequiredViewAsType(source, R.id.ll_bankcard, "field 'mBankcardLL'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_agree, "field 'mAgreeBTN' and method 'registerAccount'");
        target.mAgreeBTN = Utils.castView(view, R.id.btn_agree, "field 'mAgreeBTN'", Button.class);
        agreeView = view;
        view.setOnClickListener(new RegisterAccountClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_view_platform_detail, "method 'gotoPlatformDetail'");
        detailView = view;
        view.setOnClickListener(new PlatformDetailClickListener(this, target));
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTelephoneTV = null;
        target.mIdCardTV = null;
        target.mBankcardTV = null;
        target.mBankcardLL = null;
        target.mAgreeBTN = null;

        // Detaching the listeners drops their references to the activity.
        agreeView.setOnClickListener(null);
        agreeView = null;

        detailView.setOnClickListener(null);
        detailView = null;

        this.target = null;
    }
}
