/*
 * Fills a FastInvestRowAdapter.ViewHolder's five view fields from a row layout and clears them
 * again on unbind. The constructor does all lookups up front. unbind must run at most once,
 * because it drops its reference to the holder after nulling the fields.
 */
package com.torlevio.debt.page.asset.platform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class FastInvestRowAdapter$ViewHolder_ViewBinding<T extends FastInvestRowAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public FastInvestRowAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has a different type;
        // the quoted field text goes into that error message.
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field " +
                "'tvItemName'", TextView.class);
        target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field " +
                "'tvItemDesc'", TextView.class);
        target.ivItemDetail = Utils.findRequiredViewAsType(source, R.id.iv_item_detail, "field " +
                "'ivItemDetail'", ImageView.class);
        target.tvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field " +
                "'tvDivider'", TextView.class);
        target.llSeparateArea = Utils.findRequiredViewAsType(source, R.id.ll_separate_area, "field" +
                " 'llSeparateArea'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvItemName = null;
        target.tvItemDesc = null;
        target.ivItemDetail = null;
        target.tvDivider = null;
        target.llSeparateArea = null;

        // Dropping the holder reference is what makes a later unbind call fail.
        this.target = null;
    }
}
