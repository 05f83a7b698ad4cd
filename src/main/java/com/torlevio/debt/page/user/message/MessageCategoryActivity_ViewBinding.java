/*
 * ButterKnife binding for MessageCategoryActivity. The constructor looks up R.id.list_empty in the
 * source view and stores it in mEmptyImageView, failing if the view is missing. unbind clears that
 * field and drops the target.
 */
package com.torlevio.debt.page.user.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class MessageCategoryActivity_ViewBinding<T extends MessageCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'mEmptyImageView'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyImageView = null;

    this.target = null;
  }
}
