/*
 * Connects GesturePwdMgrActivity's gesture row to its click handler and disconnects it again. The
 * constructor looks up gesture_password_view in source and installs a ModifyPasswordClickListener
 * that calls target.modifyGesturePassword; unbind removes that listener and drops the held
 * references.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

/**
 * 手势密码 类
 */
public class GesturePwdMgrActivity_ViewBinding<T extends GesturePwdMgrActivity> implements Unbinder {
    protected T target;

    private View gesturePasswordView;

    @UiThread
    public GesturePwdMgrActivity_ViewBinding(final T target, View source) {
        this.target = target;


        View view;
        // ButterKnife's findRequiredView throws if the view is absent, the description string
        // naming the bound method in that message.
        view = Utils.findRequiredView(source, R.id.gesture_password_view, "method 'modifyGesturePassword'");
        gesturePasswordView = view;
        view.setOnClickListener(new ModifyPasswordClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        gesturePasswordView.setOnClickListener(null);
        gesturePasswordView = null;

        this.target = null;
    }
}
