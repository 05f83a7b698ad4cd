/*
 * ButterKnife binding for a MessageCategoryAdapter row. The constructor fills the holder's six
 * view fields from the row view by id, and unbind sets them back to null and releases the holder.
 */
package com.torlevio.debt.page.user.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class MessageCategoryAdapter$ViewHolder_ViewBinding<T extends MessageCategoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the row layout and names the field
    // in its message. A layout missing any of these six views therefore fails at bind time.
    target.mIconIV = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mDescTV = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTV'", TextView.class);
    target.mUnreadMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_count, "field 'mUnreadMsgCount'", TextView.class);
    target.mDividerLL = Utils.findRequiredViewAsType(source, R.id.ll_divider, "field 'mDividerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconIV = null;
    target.mTitleTV = null;
    target.mDescTV = null;
    target.mTimeTV = null;
    target.mUnreadMsgCount = null;
    target.mDividerLL = null;

    // Clearing target makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
