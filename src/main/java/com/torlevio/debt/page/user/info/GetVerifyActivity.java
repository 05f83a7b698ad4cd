package com.torlevio.debt.page.user.info;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.sms.bean.VerifyResultBean;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.SmsBaseActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.FindTradePwdActivity;
import com.torlevio.debt.session.UserSession;
import com.torlevio.library.util.StringUtils;

/**
 * First step of finding the trade password: sends an SMS code to the user's telephone, checks the
 * typed code (sms/verification) and then opens targetClass with the code and telephone as extras.
 */
public class GetVerifyActivity extends SmsBaseActivity {
    EditText telephoneInput;
    EditText verifyCodeInput;
    TextView nextStepView;

    /**
     * Every opener names no target: the code leads on to FindTradePwdActivity.
     */
    private Class targetClass = FindTradePwdActivity.class;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_verify;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.find_trade_pwd);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        telephoneInput = (EditText) findViewById(R.id.telephone);
        verifyCodeInput = (EditText) findViewById(R.id.verifycode);
        nextStepView = (TextView) findViewById(R.id.id_verify_next_step);
        // SmsBaseActivity's countdown disables sendButton and counts down in codeText.
        sendButton = findViewById(R.id.check_view);
        codeText = (TextView) findViewById(R.id.check);
        sendButton.setOnClickListener(this);
        nextStepView.setOnClickListener(this);

        User info = UserSession.getCurrentUser();
        // The known number is shown masked and the field is locked.
        if(info != null && !TextUtils.isEmpty(info.telephone)) {
            telephoneInput.setText(StringUtils.maskPhone(info.telephone));
            telephoneInput.setEnabled(false);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The code matched: go on with the verified code and the real telephone.
            case 5893:
                dismissLoadingDialog();
                VerifyResultBean result = (VerifyResultBean) msg.obj;
                Intent intent = new Intent(this, targetClass);
                intent.putExtra("verifyCode", result.verifyCode);
                intent.putExtra("telephone", result.telephone);
                startActivity(intent);
                finish();
                break;
            case 5894:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.check_view:
                sendVerifyCode();
                break;
            case R.id.id_verify_next_step:
                // Checks that a code was entered and sends it; the reply opens the next screen.
                submitVerifyCode();
                break;
        }
    }

    public void submitVerifyCode() {
        String code = verifyCodeInput.getText().toString();
        if(TextUtils.isEmpty(code)) {
            showToast(R.string.verifycode_not_empty);
        } else {
            // The reply (5893 / 5894) opens the next screen or shows why the code failed.
            showLoadingDialogWithResId(R.string.dlg_loading);
            smsService.checkVerifyCode(getTelephone(), code);
        }
    }

    public boolean checkTelephone(String telephone) {
        boolean result = true;
        if(TextUtils.isEmpty(telephone)) {
            showToast(R.string.telephone_not_empty);
            result = false;
        }
        return result;
    }

    /**
     * The stored number when the user has one (the field then shows it masked), else the typed one.
     */
    private String getTelephone() {
        User info = UserSession.getCurrentUser();
        if(info != null && !TextUtils.isEmpty(info.telephone)) {
            return info.telephone;
        }
        return telephoneInput.getText().toString();
    }

    public void sendVerifyCode() {
        String telephone = getTelephone();
        if(checkTelephone(telephone)) {
            // The reply 5895 / 5896 is handled by SmsBaseActivity (toast and countdown).
            smsService.sendVerifyCode(telephone, "");
        }
    }
}
