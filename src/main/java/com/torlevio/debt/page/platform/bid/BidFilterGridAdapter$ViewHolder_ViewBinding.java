/*
 * Binds the filter-grid row holder's single text view by id when the holder is built, and clears
 * that reference on unbind. A second unbind finds target already null and throws
 * IllegalStateException.
 */
package com.torlevio.debt.page.platform.bid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class BidFilterGridAdapter$ViewHolder_ViewBinding<T extends BidFilterGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BidFilterGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'tvFilterText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A missing tv_filter_text, or a view there that is not a TextView, throws at bind time rather
    // than later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFilterText = null;

    this.target = null;
  }
}
