/*
 * Preference-screen counterpart of the swipe-back activity. It repeats the same helper sequence:
 * set up in onCreate, attach in onPostCreate, and fall back to the swipe layout for view lookups.
 */
package com.torlevio.debt.page.view.swipebacklayout.lib.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

public class SwipeBackPreferenceActivity extends PreferenceActivity {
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
        // The null check covers lookups made during super.onCreate, before helper is assigned.
        if (v == null && helper != null)
            return helper.findSwipeViewById(id);
        return v;
    }
}
