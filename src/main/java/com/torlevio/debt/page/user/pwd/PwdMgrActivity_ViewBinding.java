/*
 * Attaches click listeners to the three password rows of PwdMgrActivity and detaches them again.
 * Each row view is kept in a field so unbind can clear its listener, and each listener calls the
 * matching activity method. unbind works once; after it, target is null and a second call throws.
 */
package com.torlevio.debt.page.user.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class PwdMgrActivity_ViewBinding<T extends PwdMgrActivity> implements Unbinder {
  protected T target;

  private View loginPwdView;

  private View tradePwdView;

  private View gesturePwdView;

  @UiThread
  public PwdMgrActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is missing under
    // source.
    view = Utils.findRequiredView(source, R.id.rl_login_pwd, "method 'manageLoginPwd'");
    loginPwdView = view;
    view.setOnClickListener(new LoginPwdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_trade_pwd, "method 'manageTradePwd'");
    tradePwdView = view;
    view.setOnClickListener(new TradePwdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_gesture_pwd, "method 'manageGesturePwd'");
    gesturePwdView = view;
    view.setOnClickListener(new GesturePwdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listeners stops the row views from holding them, and through them the activity.
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    tradePwdView.setOnClickListener(null);
    tradePwdView = null;
    gesturePwdView.setOnClickListener(null);
    gesturePwdView = null;

    this.target = null;
  }
}
