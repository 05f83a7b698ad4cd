/*
 * Screen for changing a signed-in user's login password: the user enters the old password and the
 * new one twice. modifyLoginPwd validates the fields and, if they pass, asks AccountService to
 * change the password. The outcome returns as a Message to handleMessage. userService comes from
 * ServiceLocator in initServices, which must run before the confirm click.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public class ModifyLoginPwdActivity extends AppBaseActivity {
    @BindView(R.id.edt_old_pwd)
    CommonEditTextLayout mOldLoginPwd;
    @BindView(R.id.edt_new_pwd)
    CommonEditTextLayout mNewLoginPwd;
    @BindView(R.id.edt_confirm_pwd)
    CommonEditTextLayout mConfirmLoginPwd;
    private AccountService userService;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // On success, the stored user id is cleared and LoginActivity is opened with an extra
            // that marks this screen as the source.
            case 5649:
                showToast(R.string.modify_login_pwd_succeed);
                UserSession.clearUserId();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("source_from", "modify_pwd_source");
                startActivity(intent);
                break;
            // For this code, msg.obj carries the text to show.
            case 5650:
                String message = (String) msg.obj;
                showToast(message);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.modify_login_password);
    }

    @Override
    protected void initServices() {
        super.initServices();
        userService = ServiceLocator.get(AccountService.class);
    }

    @OnClick(R.id.confirm)
    public void modifyLoginPwd() {
        String oldPwd = mOldLoginPwd.getText().toString();
        String newPwd = mNewLoginPwd.getText().toString();
        String confrimPwd = mConfirmLoginPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(R.string.old_login_pwd_not_empty);
        } else if (TextUtils.isEmpty(newPwd)) {
            showToast(R.string.new_login_pwd_non_empty);
        } else if (!StringUtils.isValidPassword(newPwd)) {
            showToast(R.string.new_login_pwd_priciple);
        } else if (TextUtils.isEmpty(confrimPwd)) {
            showToast(R.string.confirm_login_pwd_not_empty);
        } else if (!newPwd.equals(confrimPwd)) {
            showToast(R.string.confirm_login_pwd_not_equal);
        } else if (confrimPwd.equals(oldPwd)) {
            showToast(R.string.confirm_login_pwd_not_valid);
        } else {
            // Reached only when all six checks pass.
            userService.modifyLoginPwd(oldPwd, newPwd);
        }
    }

}
