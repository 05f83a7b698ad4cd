/*
 * Wraps a single BaseActivity reference so it can be passed around.
 */
package com.torlevio.debt.page.base.holder;

import com.torlevio.library.base.ui.BaseActivity;

public class ActivityHolder {
    public BaseActivity activity;

    public ActivityHolder(BaseActivity activity) {
        this.activity = activity;
    }
}
