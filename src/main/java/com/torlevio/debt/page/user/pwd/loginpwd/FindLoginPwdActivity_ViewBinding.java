/*
 * Connects FindLoginPwdActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners to the fetch-code label and the
 * confirm button. unbind reverses all of this and can succeed only once.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;

public class FindLoginPwdActivity_ViewBinding<T extends FindLoginPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach this view's listener.
     */
    private View fetchVerifyCodeView;

    private View confirmView;

    @UiThread
    public FindLoginPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is absent or the view has the wrong type; the quoted text
        // names the field or method in that error.
        target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", CommonEditTextLayout.class);
        target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
        // This view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_fetch_verify_code, "field 'tvFetchVerifyCode' and method 'fetchVerifyCode'");
        target.tvFetchVerifyCode = Utils.castView(view, R.id.tv_fetch_verify_code, "field 'tvFetchVerifyCode'", TextView.class);
        fetchVerifyCodeView = view;
        view.setOnClickListener(new FetchVerifyCodeClickListener(this, target));
        target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", CommonEditTextLayout.class);
        target.edtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pwd, "field 'edtConfirmPwd'", CommonEditTextLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'findLoginPwd'");
        confirmView = view;
        view.setOnClickListener(new FindLoginPwdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtTel = null;
        target.edtVerifyCode = null;
        target.tvFetchVerifyCode = null;
        target.edtNewPwd = null;
        target.edtConfirmPwd = null;

        // Removing the listeners drops their references to the activity, along with the view
        // references.
        fetchVerifyCodeView.setOnClickListener(null);
        fetchVerifyCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
