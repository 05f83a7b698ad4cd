/*
 * Binds IDVerifiedActivity's two TextView fields from a source view by id and clears them again on
 * unbind. unbind works once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.torlevio.debt.page.user.info.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevio.debt.R;

public class IDVerifiedActivity_ViewBinding<T extends IDVerifiedActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IDVerifiedActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field for the lookup's error message if the view is
        // missing or has a different type.
        target.realnameTv = Utils.findRequiredViewAsType(source, R.id.realname_tv, "field 'realnameTv'", TextView.class);
        target.idcardTv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'idcardTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.realnameTv = null;
        target.idcardTv = null;

        this.target = null;
    }
}
