/*
 * Entry point for changing the gesture password. A tap on the gesture row, wired in
 * GesturePwdMgrActivity_ViewBinding, opens LoginAuthDialog; its credentials reach validateAndLogin
 * through ModifyPwdDialogCallback, which starts UserPresenter.login. The login result comes back
 * to handleMessage as code 1284 or 1289: failure shows the error, success closes the dialog and
 * opens GestureEditActivity.
 */
package com.torlevio.debt.page.user.pwd.gesture;

import android.os.Message;
import android.text.TextUtils;

import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.dialog.LoginAuthDialog;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 手势密码 类
 */
public class GesturePwdMgrActivity extends AppBaseActivity {
    /**
     * Set in initServices. validateAndLogin depends on it being non-null.
     */
    private UserPresenter accountManager;

    /**
     * Kept so a successful login can dismiss it; set back to null once dismissed.
     */
    private LoginAuthDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_pwd_mgr;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.gesture_password);
    }


    @Override
    protected void initServices() {
        super.initServices();
        accountManager = ServiceLocator.get(UserPresenter.class);
    }

    /**
     * 修改手势密码
     */
    @OnClick(R.id.gesture_password_view)
    public void modifyGesturePassword() {
        showToast(R.string.modify_gesture_hint);
        dialog = new LoginAuthDialog(this, new ModifyPwdDialogCallback(this), R.string.modify_gesture_title);
        dialog.show();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both handled codes close the loading dialog opened in validateAndLogin; other codes are
        // left to the base class.
        switch (msg.what) {
            // 登录失败，显示错误信息
            case 1284:
                dismissLoadingDialog();
                // The failure message is expected to carry its text as a String in obj.
                String errorMessage = (String) msg.obj;
                showMessage(errorMessage);
                break;
            // 登录成功，进入手势设置
            case 1289:
                dismissLoadingDialog();
                dismissLoginAuthDialog();
                Navigator.launch(GesturePwdMgrActivity.this, GestureEditActivity.class);
                break;
        }
    }

    private void dismissLoginAuthDialog() {
        // The null check makes a repeated call, such as a second success message, do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Username is checked before password, so with both empty only the username toast shows; on
     * either failure no loading dialog is shown and login is not called.
     */
    void validateAndLogin(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.username_not_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.password_not_empty);
            return;
        }
        showLoadingDialogWithResId(R.string.dlg_logining);
        accountManager.login(username, password);
    }
}
