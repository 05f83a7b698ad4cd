/*
 * ButterKnife binding for CommonEditTextLayout: the constructor finds the two border views and the
 * inner CommonEditText in the inflated source and stores them in the target's fields, and unbind
 * nulls them again.
 */
package com.torlevio.debt.page.view.edittext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class CommonEditTextLayout_ViewBinding<T extends CommonEditTextLayout> implements Unbinder {
  protected T target;

  @UiThread
  public CommonEditTextLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so the layout must contain all three views.
    target.edittextTopBorder = Utils.findRequiredView(source, R.id.edittext_top_border, "field 'edittextTopBorder'");
    target.commonEditText = Utils.findRequiredViewAsType(source, R.id.common_edittext_view, "field 'commonEditText'", CommonEditText.class);
    target.edittextBottomBorder = Utils.findRequiredView(source, R.id.edittext_bottom_border, "field 'edittextBottomBorder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edittextTopBorder = null;
    target.commonEditText = null;
    target.edittextBottomBorder = null;

    this.target = null;
  }
}
