/*
 * Wires RegFetchVerifyCodeActivity to its layout: the constructor looks up the phone field, the
 * invite icon, the invite field and the fetch button into the activity's fields, and attaches
 * debounced click listeners for four actions. The four clickable views are kept so unbind can
 * detach their listeners. unbind nulls the activity fields, detaches and drops the views, then
 * clears target, so a second call throws IllegalStateException. The activity fields it assigns
 * must stay non-private.
 */
package com.torlevio.debt.page.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;

public class RegFetchVerifyCodeActivity_ViewBinding<T extends RegFetchVerifyCodeActivity>
        implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind is detected.
     */
    protected T target;

    private View fetchVerifyCodeView;

    private View inviteCodeAreaView;

    private View gotoLoginView;

    private View agreePrincipleView;

    @UiThread public RegFetchVerifyCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description when the id is missing or of
        // another type, so the layout must keep these ids and view types.
        target.mTelEDT = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'mTelEDT'",
                CommonEditTextLayout.class);
        target.mInviteCodeIV = Utils.findRequiredViewAsType(source, R.id.iv_invite_code,
                "field 'mInviteCodeIV'", ImageView.class);
        target.mInviteCodeEDT = Utils.findRequiredViewAsType(source, R.id.edt_invite_code,
                "field 'mInviteCodeEDT'", CommonEditTextLayout.class);
        // Looked up once as a plain View so the same instance serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_fetch_verify_code,
                "field 'mFetchVerifyCodeBTN' and method 'fetchVerifyCode'");
        target.mFetchVerifyCodeBTN = Utils.castView(view, R.id.btn_fetch_verify_code,
                "field 'mFetchVerifyCodeBTN'", Button.class);
        fetchVerifyCodeView = view;
        // Each listener gets this binding and the activity, and its doClick calls the matching
        // activity method.
        view.setOnClickListener(new FetchVerifyCodeClickListener(this, target));
        // These three ids have no field, only a click method, so the views are kept just to detach
        // their listeners in unbind.
        view = Utils.findRequiredView(source, R.id.ll_invite_code,
                "method 'setInviteCodeAreaVisibility'");
        inviteCodeAreaView = view;
        view.setOnClickListener(new InviteCodeToggleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_goto_login, "method 'gotoLogin'");
        gotoLoginView = view;
        view.setOnClickListener(new GotoLoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.agree_principle, "method 'showAgreePrinciple'");
        agreePrincipleView = view;
        view.setOnClickListener(new AgreePrincipleClickListener(this, target));
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        // Stops a repeated unbind from touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTelEDT = null;
        target.mInviteCodeIV = null;
        target.mInviteCodeEDT = null;
        target.mFetchVerifyCodeBTN = null;

        // Detaching the listeners drops their references to the activity and to this binding.
        fetchVerifyCodeView.setOnClickListener(null);
        fetchVerifyCodeView = null;
        inviteCodeAreaView.setOnClickListener(null);
        inviteCodeAreaView = null;
        gotoLoginView.setOnClickListener(null);
        gotoLoginView = null;
        agreePrincipleView.setOnClickListener(null);
        agreePrincipleView = null;

        this.target = null;
    }
}
