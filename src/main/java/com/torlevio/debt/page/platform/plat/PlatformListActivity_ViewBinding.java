/*
 * Connects a PlatformListActivity to the views in its layout. The constructor looks up each view
 * by id, stores typed references in the activity's fields, and attaches debounced click listeners
 * that call the activity's sort, filter and back methods. unbind reverses this: it clears the
 * activity's fields and detaches every listener, and it may be called only once. The five
 * clickable views are also kept here so their listeners can be removed later.
 */
package com.torlevio.debt.page.platform.plat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class PlatformListActivity_ViewBinding<T extends PlatformListActivity>
        implements
            Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects a second
     * call.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener; the same holds for the other view fields
     * below.
     */
    private View avgRateView;

    private View levelView;

    private View dealAmountView;

    private View filterView;

    private View backView;

    @UiThread
    public PlatformListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is not in the layout, so a
        // missing view fails here rather than later as a null field.
        view = Utils
                .findRequiredView(source, R.id.rl_avg_rate, "field 'rlAvgRate' and method 'sortByAvgRate'");
        target.rlAvgRate = Utils.castView(view, R.id.rl_avg_rate, "field 'rlAvgRate'",
                RelativeLayout.class);
        avgRateView = view;
        view.setOnClickListener(new SortByAvgRateClickListener(this, target));
        view = Utils
                .findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'sortByLevel'");
        target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'",
                RelativeLayout.class);
        levelView = view;
        view.setOnClickListener(new SortByLevelClickListener(this, target));
        view = Utils
                .findRequiredView(source, R.id.rl_deal_amount,
                                  "field 'rlDealAmount' and method 'sortByDealAmount'");
        target.rlDealAmount = Utils.castView(view, R.id.rl_deal_amount, "field 'rlDealAmount'",
                RelativeLayout.class);
        dealAmountView = view;
        view.setOnClickListener(new SortByDealAmountClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'rlFilter' and method 'showFilterView'");
        target.rlFilter = Utils.castView(view, R.id.tv_filter, "field 'rlFilter'",
                TextView.class);
        filterView = view;
        view.setOnClickListener(new ShowFilterViewClickListener(this, target));
        // These views get no click listener, so no private reference is kept for them.
        target.tvAvgRate = Utils.findRequiredViewAsType(source, R.id.tv_avg_rate,
                "field 'tvAvgRate'", TextView.class);
        target.tvDealAmount = Utils.findRequiredViewAsType(source, R.id.tv_deal_amount,
                "field 'tvDealAmount'", TextView.class);
        target.tvLevel = Utils
                .findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.llFilterEmpty = Utils
                .findRequiredViewAsType(source, R.id.ll_filter_empty, "field 'llFilterEmpty'",
                                        LinearLayout.class);
        target.mDrawerLayout = Utils
                .findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerLayout'",
                                        DrawerLayout.class);
        // The back button is not stored on the activity; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
        backView = view;
        view.setOnClickListener(new GoBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlAvgRate = null;
        target.rlLevel = null;
        target.rlDealAmount = null;
        target.rlFilter = null;
        target.tvAvgRate = null;
        target.tvDealAmount = null;
        target.tvLevel = null;
        target.llFilterEmpty = null;
        target.mDrawerLayout = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable through them.
        avgRateView.setOnClickListener(null);
        avgRateView = null;
        levelView.setOnClickListener(null);
        levelView = null;
        dealAmountView.setOnClickListener(null);
        dealAmountView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
