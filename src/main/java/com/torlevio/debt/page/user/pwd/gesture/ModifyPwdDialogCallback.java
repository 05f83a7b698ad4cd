/*
 * Links LoginAuthDialog to GesturePwdMgrActivity: onLogin passes the entered credentials to
 * validateAndLogin, which checks them and starts the login, and onCancel does nothing.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import com.torlevio.debt.page.view.dialog.LoginAuthDialog;

/**
 * ModifyPwdDialogCallback 类
 */
class ModifyPwdDialogCallback implements LoginAuthDialog.LoginListener {
    final GesturePwdMgrActivity activity;

    ModifyPwdDialogCallback(GesturePwdMgrActivity activity) {
        this.activity = activity;
    }

    /**
     * 取消登录回调
     */
    @Override
    public void onCancel() {
    }

    /**
     * @param username 用户名
     * @param password 密码
     */
    @Override
    public void onLogin(String username, String password) {
        // Empty fields are rejected there with a toast, and the dialog stays open until a login
        // succeeds.
        activity.validateAndLogin(username, password);
    }
}
