/*
 * Changes the trade password from old, new and confirmation fields. The confirm button gets a
 * ModifyTradePwdClickListener built with this activity. submit follows the same validation order
 * as the login-password screen, using CardFormatter.isValidTradePwd, and calls
 * AccountService.modifyTradePwd only when every check passes. On the success code the screen shows
 * a message and closes without opening another activity. On the failure code it shows the String
 * carried in the message.
 */
package com.torlevio.debt.ui.pwd;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.torlevio.debt.R;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.logic.AccountService;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.utils.CardFormatter;

public class ModifyTradePwdActivity extends DebtBaseActivity {
    EditText oldTradePwdInput;
    EditText newTradePwdInput;
    EditText confirmTradePwdInput;
    Button confirmButton;

    private AccountService pwdLogic;

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_trade_pwd;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.modify_transaction_password);
    }

    @Override
    protected void initUI() {
        super.initUI();
        oldTradePwdInput = (EditText) findViewById(R.id.old_trade_pwd);
        newTradePwdInput = (EditText) findViewById(R.id.new_trade_pwd);
        confirmTradePwdInput = (EditText) findViewById(R.id.confirm_trade_pwd);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new ModifyTradePwdClickListener(this));

        // When AppConfig reports no trade password, only the old-field hint changes. submit still
        // requires that field to be non-empty.
        if (!AppConfig.hasTradePwd()) {
            oldTradePwdInput.setHint(R.string.go_to_modify_loginpwd);
        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        pwdLogic = ServiceManager.getLogic(AccountService.class);
    }

    public void submit() {
        String oldTradePwd = oldTradePwdInput.getText().toString();
        String newTradePwd = newTradePwdInput.getText().toString();
        String confirmTradePwd = confirmTradePwdInput.getText().toString();
        // Checks run in order and only the first failure is shown. The last check compares the
        // confirmation, which equals the new password by then, with the old one, so reusing the
        // old password is refused.
        if (TextUtils.isEmpty(oldTradePwd)) {
            showToast(R.string.old_trade_pwd_not_empty);
        } else if (TextUtils.isEmpty(newTradePwd)) {
            showToast(R.string.trade_pwd_not_empty);
        } else if (!CardFormatter.isValidTradePwd(newTradePwd)) {
            showToast(R.string.new_trade_pwd_priciple);
        } else if (TextUtils.isEmpty(confirmTradePwd)) {
            showToast(R.string.confirm_trade_pwd_not_empty);
        } else if (!(confirmTradePwd.equals(newTradePwd))) {
            showToast(R.string.confirm_trade_pwd_not_equal);
        } else if (confirmTradePwd.equals(oldTradePwd)) {
            showToast(R.string.confirm_trade_pwd_not_valid);
        } else {
            pwdLogic.modifyTradePwd(oldTradePwd, newTradePwd);
        }
    }

    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case 1342177293:
                showToast(R.string.modify_trade_pwd_succeed);
                // Unlike FindTradePwdActivity, no screen is opened after closing.
                finish();
                break;
            // For this code, obj is cast to String and shown.
            case 1342177294:
                showToast((String) msg.obj);
        }
    }
}
