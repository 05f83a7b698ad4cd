/*
 * View binding for LoginActivity. The constructor fills the two icon fields from the layout and
 * hooks the back icon to a debounced listener that calls finishLoginActivity; unbind reverses each
 * of these steps.
 */
package com.torlevio.debt.page.user.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description strings appear only in the error thrown when a required view is missing or
    // has the wrong type.
    target.mUsernameIconIV = Utils.findRequiredViewAsType(source, R.id.iv_username_icon, "field 'mUsernameIconIV'", ImageView.class);
    target.mPwdIconIV = Utils.findRequiredViewAsType(source, R.id.iv_pwd_icon, "field 'mPwdIconIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finishLoginActivity'");
    // The back view is kept so unbind can detach its listener.
    backView = view;
    view.setOnClickListener(new FinishLoginClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUsernameIconIV = null;
    target.mPwdIconIV = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
