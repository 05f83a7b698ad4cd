/*
 * Click listener that GesturePwdMgrActivity_ViewBinding installs on the gesture row; ButterKnife's
 * DebouncingOnClickListener drops quick repeat clicks, so a burst of taps opens only one dialog
 * through modifyGesturePassword.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ModifyPasswordClickListener 类
 */
class ModifyPasswordClickListener extends DebouncingOnClickListener {
    final GesturePwdMgrActivity_ViewBinding binding;
    final GesturePwdMgrActivity activity;

    ModifyPasswordClickListener(GesturePwdMgrActivity_ViewBinding binding, GesturePwdMgrActivity target) {
        this.binding = binding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.modifyGesturePassword();
    }
}
