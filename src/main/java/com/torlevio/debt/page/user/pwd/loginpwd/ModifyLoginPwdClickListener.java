/*
 * Click handler for the confirm view on the change-password screen. Once the debouncing base class
 * accepts a click, doClick calls ModifyLoginPwdActivity.modifyLoginPwd.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyLoginPwdClickListener extends DebouncingOnClickListener {
    final ModifyLoginPwdActivity_ViewBinding binding;
    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdClickListener(ModifyLoginPwdActivity_ViewBinding binding, ModifyLoginPwdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.modifyLoginPwd();
    }
}
