/*
 * Fills the view fields of a MessageListAdapter.ViewHolder from an inflated row view, and clears
 * them again. The constructor looks up each view by id under source and assigns it to the holder.
 * unbind nulls every field and then drops the target. A binding can therefore be unbound only
 * once.
 */
package com.torlevio.debt.page.user.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class MessageListAdapter$ViewHolder_ViewBinding<T extends MessageListAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view found is
    // not of the given class.
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", TextView.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageIV'", ImageView.class);
    // The bottom area is kept as a plain View, so no class check is made for it.
    target.mBottomArea = Utils.findRequiredView(source, R.id.bottom_area, "field 'mBottomArea'");
    target.mDividerTV = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mDividerTV'", TextView.class);
    target.mViewAreaRL = Utils.findRequiredViewAsType(source, R.id.rl_view_area, "field 'mViewAreaRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDateTV = null;
    target.mTimeTV = null;
    target.mTitleTV = null;
    target.mDescTV = null;
    target.mImageIV = null;
    target.mBottomArea = null;
    target.mDividerTV = null;
    target.mViewAreaRL = null;

    this.target = null;
  }
}
