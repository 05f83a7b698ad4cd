/*
 * Sets a new login password for the account identified by the "telephone" and "verifyCode" extras.
 * The confirm button gets a FindLoginPwdClickListener built with this activity. submit checks the
 * two fields in order and shows the message for the first rule that fails; only if every check
 * passes does it call AccountService.findLoginPwd. The reply arrives in handleStateMessage: one
 * code shows a success message and opens LoginActivity, the other shows the String carried in obj.
 */
package com.torlevio.debt.ui.pwd;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.ui.user.LoginActivity;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.utils.CardFormatter;

public class FindLoginPwdActivity extends DebtBaseActivity {
    EditText loginPwdInput;
    EditText confirmPwdInput;
    Button confirmButton;

    private AccountService pwdLogic;
    private String telephone;
    private String verifyCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_find_login_pwd;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.find_login_pwd);
    }

    @Override
    protected void initUI() {
        super.initUI();

        loginPwdInput = (EditText) findViewById(R.id.login_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.confirm_login_pwd);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new FindLoginPwdClickListener(this));

        // If the caller omitted these extras they are null, and they are passed to the service
        // unchanged.
        telephone = getIntent().getStringExtra("telephone");
        verifyCode = getIntent().getStringExtra("verifyCode");
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        pwdLogic = ServiceManager.getLogic(AccountService.class);
    }

    public void submit() {
        String loginPwd = loginPwdInput.getText().toString();
        String confirmLoginPwd = confirmPwdInput.getText().toString();
        // Checks run in this order: new password empty, new password against CardFormatter's rule,
        // confirmation empty, confirmation mismatch. For example, an empty new field stops at the
        // first check even when the confirmation is filled.
        if (TextUtils.isEmpty(loginPwd)) {
            showToast(R.string.new_login_pwd_non_empty);
        } else if (!CardFormatter.isValidLoginPwd(loginPwd)) {
            showToast(R.string.new_login_pwd_priciple);
        } else if (TextUtils.isEmpty(confirmLoginPwd)) {
            showToast(R.string.confirm_login_pwd_not_empty);
        } else if (!(confirmLoginPwd.equals(loginPwd))) {
            showToast(R.string.confirm_login_pwd_not_equal);
        } else {
            // Nothing here shows a loading state or blocks a repeat tap; each valid tap sends
            // another request.
            pwdLogic.findLoginPwd(telephone, loginPwd, verifyCode);
        }
    }

    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case 1342177297:
                showToast(R.string.find_login_pwd_succeed);
                Navigator.openActivity(this, LoginActivity.class);
                break;
            // For this code, obj is cast to String and shown. Other codes are left to the base
            // class only.
            case 1342177298:
                showToast((String) msg.obj);
        }
    }
}
