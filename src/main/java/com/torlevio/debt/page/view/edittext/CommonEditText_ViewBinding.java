/*
 * ButterKnife binding for CommonEditText: it fills the four view fields and attaches a debounced
 * listener to each clickable view, which calls the matching method on the target. The clickable
 * views are kept in private fields so unbind can detach those listeners; unbind also nulls the
 * target's fields and may run only once.
 */
package com.torlevio.debt.page.view.edittext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class CommonEditText_ViewBinding <T extends CommonEditText> implements Unbinder {
  protected T target;

  /**
   * These are kept only so that unbind can remove the listeners set in the constructor.
   */
  private View clearInputView;
  private View switchPasswordView;
  private View moreActionView;

  @UiThread
  public CommonEditText_ViewBinding(T target, View source) {
    this.target = target;

    target.commonEdittext = Utils.findRequiredViewAsType(source, R.id.common_edittext, "field 'commonEdittext'", EditText.class);
    // One local is reused for each clickable view: find it, cast it to the field's type, remember
    // it, and attach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.clear_input_iv, "field 'clearInputIv' and method 'clearInputText'");
    target.clearInputIv = Utils.castView(view, R.id.clear_input_iv, "field 'clearInputIv'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new ClearInputClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.more_action_tv, "field 'moreActionTv' and method 'onMoreActionClicked'");
    target.moreActionTv = Utils.castView(view, R.id.more_action_tv, "field 'moreActionTv'", TextView.class);
    moreActionView = view;
    view.setOnClickListener(new MoreActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.switch_password_iv, "field 'switchPasswordIv' and method 'switchPasswordVisibility'");
    target.switchPasswordIv = Utils.castView(view, R.id.switch_password_iv, "field 'switchPasswordIv'", ImageView.class);
    switchPasswordView = view;
    view.setOnClickListener(new SwitchPasswordClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonEdittext = null;
    target.clearInputIv = null;
    target.moreActionTv = null;
    target.switchPasswordIv = null;

    // Detaching drops each listener's reference to the target, so a view that outlives the binding
    // no longer calls into it.
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    moreActionView.setOnClickListener(null);
    moreActionView = null;
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;

    this.target = null;
  }
}
