/*
 * Changes the login password from three fields: old, new and confirmation. The confirm button gets
 * a ModifyLoginPwdClickListener built with this activity. submit validates the fields in a fixed
 * order and calls AccountService.modifyLoginPwd only when every check passes. In
 * handleStateMessage, one code clears the saved gesture through GestureHelper and opens
 * LoginActivity, and the other shows the error String from the message.
 */
package com.torlevio.debt.ui.pwd;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.util.GestureHelper;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.user.LoginActivity;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.utils.CardFormatter;

public class ModifyLoginPwdActivity extends DebtBaseActivity {
    EditText oldPwdInput;
    EditText newPwdInput;
    EditText confirmPwdInput;
    Button confirmButton;

    private AccountService pwdLogic;

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_login;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.modify_login_password);
    }

    @Override
    protected void initUI() {
        super.initUI();

        oldPwdInput = (EditText) findViewById(R.id.old_login_pwd);
        newPwdInput = (EditText) findViewById(R.id.new_login_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.confirm_login_pwd);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new ModifyLoginPwdClickListener(this));
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        pwdLogic = ServiceManager.getLogic(AccountService.class);
    }

    public void submit() {
        String oldPwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        String confirmPwd = confirmPwdInput.getText().toString();
        // Checks in order: old empty, new empty, new against CardFormatter's rule, confirmation
        // empty, confirmation mismatch, then new equal to old. Only the first failure is shown.
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(R.string.old_login_pwd_not_empty);
        } else if (TextUtils.isEmpty(newPwd)) {
            showToast(R.string.new_login_pwd_non_empty);
        } else if (!CardFormatter.isValidLoginPwd(newPwd)) {
            showToast(R.string.new_login_pwd_priciple);
        } else if (TextUtils.isEmpty(confirmPwd)) {
            showToast(R.string.confirm_login_pwd_not_empty);
        } else if (!(confirmPwd.equals(newPwd))) {
            showToast(R.string.confirm_login_pwd_not_equal);
        } else if (confirmPwd.equals(oldPwd)) {
            showToast(R.string.confirm_login_pwd_not_valid);
        } else {
            pwdLogic.modifyLoginPwd(oldPwd, newPwd);
        }
    }

    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case 1342177291:
                showToast(R.string.modify_login_pwd_succeed);
                // The saved gesture is cleared before the login screen opens.
                GestureHelper.clearGesture();
                Navigator.openActivity(this, LoginActivity.class);
                break;
            // For this code, obj is cast to String and shown as the toast text.
            case 1342177292:
                showToast((String) msg.obj);
        }
    }

}
