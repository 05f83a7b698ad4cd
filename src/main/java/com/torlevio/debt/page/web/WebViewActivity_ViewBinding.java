/*
 * Binds the right-title view's clicks to the activity through a RightTitleClickListener. unbind
 * detaches the listener and drops the references.
 */
package com.torlevio.debt.page.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View rightTitleView;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_title, "method 'onRightTextClicked'");
    rightTitleView = view;
    view.setOnClickListener(new RightTitleClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    this.target = null;
  }
}
