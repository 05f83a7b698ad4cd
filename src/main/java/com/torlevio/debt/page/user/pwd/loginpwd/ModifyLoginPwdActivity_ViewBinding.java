/*
 * Binds ModifyLoginPwdActivity's three password fields to their views by id and routes clicks on
 * the confirm view to modifyLoginPwd. unbind undoes both and may be called only once.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;

public class ModifyLoginPwdActivity_ViewBinding<T extends ModifyLoginPwdActivity> implements Unbinder {
    protected T target;

    private View confirmView;

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mOldLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'mOldLoginPwd'", CommonEditTextLayout.class);
        target.mNewLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mNewLoginPwd'", CommonEditTextLayout.class);
        target.mConfirmLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pwd, "field 'mConfirmLoginPwd'", CommonEditTextLayout.class);
        view = Utils.findRequiredView(source, R.id.confirm, "method 'modifyLoginPwd'");
        confirmView = view;
        view.setOnClickListener(new ModifyLoginPwdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOldLoginPwd = null;
        target.mNewLoginPwd = null;
        target.mConfirmLoginPwd = null;

        // Clearing the listener drops its reference to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
