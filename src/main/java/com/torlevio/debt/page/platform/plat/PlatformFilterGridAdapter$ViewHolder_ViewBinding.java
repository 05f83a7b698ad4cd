/*
 * Looks up the tv_filter_text view for a PlatformFilterGridAdapter.ViewHolder and stores it in
 * tvFilterText; unbind clears that field and the target reference.
 */
package com.torlevio.debt.page.platform.plat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class PlatformFilterGridAdapter$ViewHolder_ViewBinding<T extends PlatformFilterGridAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public PlatformFilterGridAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    
    // The lookup requires a TextView with this id in the row view.
    target.tvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'tvFilterText'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      // Only one unbind is allowed, because the first one sets the target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.tvFilterText = null;
  }
}
