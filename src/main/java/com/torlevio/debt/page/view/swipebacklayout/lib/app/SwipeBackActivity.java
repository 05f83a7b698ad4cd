/*
 * Base activity that gives its screen a swipe-to-go-back layout. onCreate builds the layout
 * through a SwipeBackHelper, and onPostCreate attaches it to the window. View lookups that the
 * normal content tree cannot resolve are retried inside that layout.
 */
package com.torlevio.debt.page.view.swipebacklayout.lib.app;

import android.os.Bundle;
import android.view.View;

import com.torlevio.debt.page.view.swipebacklayout.lib.SwipeBackLayout;
import com.torlevio.library.base.ui.BaseActivity;

public class SwipeBackActivity extends BaseActivity {
    private SwipeBackHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        helper = new SwipeBackHelper(this);
        helper.setupSwipeBack();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        helper.attachToActivity();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // helper is still null while super.onCreate runs, so lookups made that early skip the
        // fallback.
        if (v == null && helper != null)
            return helper.findSwipeViewById(id);
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // Only valid after onCreate has run; before that helper is null.
        return helper.getSwipeBackLayout();
    }

    public void setSwipeGestureEnabled(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
