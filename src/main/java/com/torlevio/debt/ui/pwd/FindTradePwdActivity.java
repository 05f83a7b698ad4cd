/*
 * Sets a new trade password using only the "verifyCode" extra; no phone number is read or sent.
 * The confirm button gets a FindTradePwdClickListener built with this activity. submit validates
 * the two fields in order and calls AccountService.findTradePwd only when every check passes.
 * handleStateMessage either closes this screen and opens PwdMgrActivity, or shows the error String
 * carried in the message.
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
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.utils.CardFormatter;

public class FindTradePwdActivity extends DebtBaseActivity {
    EditText tradePwdInput;
    EditText confirmTradePwdInput;
    Button confirmButton;

    private AccountService pwdLogic;
    private String verifyCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_set_trans;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.set_trade_pwd_hint);
    }

    @Override
    protected void initUI() {
        super.initUI();

        tradePwdInput = (EditText) findViewById(R.id.trade_pwd);
        confirmTradePwdInput = (EditText) findViewById(R.id.confirm_trade_pwd);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new FindTradePwdClickListener(this));

        // The extra is null if the caller did not supply it, and it is sent to the service
        // unchanged.
        verifyCode = getIntent().getStringExtra("verifyCode");
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        pwdLogic = ServiceManager.getLogic(AccountService.class);
    }

    public void submit() {
        String tradePwd = tradePwdInput.getText().toString();
        String confirmTradePwd = confirmTradePwdInput.getText().toString();
        // Order: empty, CardFormatter.isValidTradePwd, confirmation empty, exact match. The first
        // failure shows its toast and stops the check, so only one message appears per tap.
        if (TextUtils.isEmpty(tradePwd)) {
            showToast(R.string.trade_pwd_not_empty);
        } else if (!CardFormatter.isValidTradePwd(tradePwd)) {
            showToast(R.string.new_trade_pwd_priciple);
        } else if (TextUtils.isEmpty(confirmTradePwd)) {
            showToast(R.string.confirm_trade_pwd_not_empty);
        } else if (!(confirmTradePwd.equals(tradePwd))) {
            showToast(R.string.confirm_trade_pwd_not_equal);
        } else {
            pwdLogic.findTradePwd(tradePwd, verifyCode);
        }
    }

    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case 1342177289:
                showToast(R.string.find_trade_pwd_succeed);
                // finish only marks this activity for closing, so it can still start
                // PwdMgrActivity on the next line.
                finish();
                Navigator.openActivity(this, PwdMgrActivity.class);
                break;
            // For this code, obj is cast to String and used as the toast text.
            case 1342177290:
                showToast((String) msg.obj);
        }
    }
}
