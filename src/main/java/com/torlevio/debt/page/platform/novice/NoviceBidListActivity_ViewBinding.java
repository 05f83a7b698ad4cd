/*
 * Binds and releases the mEmptyNoviceBid view of a NoviceBidListActivity: the constructor looks up
 * the required layout view and stores it in the target, and unbind clears that field and the
 * target reference.
 */
package com.torlevio.debt.page.platform.novice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class NoviceBidListActivity_ViewBinding<T extends NoviceBidListActivity>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public NoviceBidListActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    target.mEmptyNoviceBid = Utils.findRequiredViewAsType(source, R.id.ll_empty_novice_bid, "field 'mEmptyNoviceBid'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // A second unbind throws, because the first one already set the target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mEmptyNoviceBid = null;
  }
}
