/*
 * Holds the swipe-back setup for one activity. setupSwipeBack must run first: it clears the window
 * backgrounds and inflates the SwipeBackLayout. attachToActivity then hands the activity to that
 * layout. Until setup runs, lookups return null.
 */
package com.torlevio.debt.page.view.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.torlevio.debt.R;
import com.torlevio.debt.page.view.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackHelper {
    private SwipeBackLayout swipeBackLayout;
    Activity activity;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void setupSwipeBack() {
        // Clearing both the window and decor backgrounds leaves the window see-through, so nothing
        // opaque is painted behind content while it is dragged.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);

        // Inflated with no parent; it only joins the activity when attachToActivity is called.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
        swipeBackLayout.addSwipeListener(new SwipeBackListener(this));
    }

    public void attachToActivity() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findSwipeViewById(int id) {
        View v = null;
        // swipeBackLayout is null before setupSwipeBack, so the lookup yields null instead of
        // throwing.
        if (swipeBackLayout != null)
            v = swipeBackLayout.findViewById(id);
        return v;
    }

    /**
     * 务必确保{@link #setupSwipeBack}方法已经被调用过，否则返回null
     * @return 在调用完{@link #setupSwipeBack}方法后才可返回，否则返回空
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
