package com.torlevio.debt.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.logic.SmsManager;
import com.torlevio.debt.ui.base.SmsBaseActivity;
import com.torlevio.debt.ui.pwd.FindLoginPwdActivity;
import com.torlevio.platform.api.user.model.UserInfo;
import com.torlevio.platform.base.manager.ServiceManager;
import com.torlevio.platform.util.CardFormatter;

/**
 * Collects an SMS code and then opens targetClass with the code and telephone as extras.
 */
public class GetVerifyActivity extends SmsBaseActivity {
    EditText telephoneInput;
    EditText verifyCodeInput;
    TextView nextStepView;

    private String middleText;
    private Class targetClass;

    private SmsManager smsService;

    @Override
    protected int getContentView() {
        return R.layout.activity_get_verify;
    }

    @Override
    protected String getMiddleText() {
        return middleText;
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        smsService = (SmsManager) ServiceManager.getService(SmsManager.class);
    }

    @Override
    protected void initUI() {
        super.initUI();
        telephoneInput = (EditText) findViewById(R.id.telephone);
        verifyCodeInput = (EditText) findViewById(R.id.verifycode);
        nextStepView = (TextView) findViewById(R.id.id_verify_next_step);
        checkView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);

        UserInfo info = AppConfig.getUserInfo();
        // Every flow except password recovery shows the known number masked and locks the field.
        // targetClass must already be read from the intent here.
        if(info != null && !TextUtils.isEmpty(info.telephone)
                && targetClass != FindLoginPwdActivity.class) {
            telephoneInput.setText(CardFormatter.maskTelephone(info.telephone));
            telephoneInput.setEnabled(false);
        }
    }

    @Override
    protected void obtainExtraData() {
        super.obtainExtraData();
        middleText = getIntent().getStringExtra("middleText");
        targetClass = (Class) getIntent().getSerializableExtra("targetCls");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.check_view:
                sendVerifyCode();
                break;
            case R.id.id_verify_next_step:
                // Despite its name, this only checks that a code was entered and then starts the
                // next screen.
                startCountdown();
                break;
        }
    }

    public void startCountdown() {
        String code = verifyCodeInput.getText().toString();
        if(TextUtils.isEmpty(code)) {
            showToast(R.string.verifycode_not_empty);
        } else {
            Intent intent = new Intent(this, targetClass);
            intent.putExtra("verifyCode", code);
            // When the field is locked, this sends the masked text, not the raw number.
            intent.putExtra("telephone", telephoneInput.getText().toString());
            startActivity(intent);
        }
    }

    public boolean checkTelephone(String telephone) {
        boolean result = true;
        // Only password recovery requires a number; in every other flow this returns true.
        if(targetClass == FindLoginPwdActivity.class && TextUtils.isEmpty(telephone)) {
            showToast(R.string.telephone_not_empty);
            result = false;
        }
        return result;
    }

    public void sendVerifyCode() {
        String telephone;
        // Recovery uses the typed number, the other flows use the stored one. The second sendCode
        // argument is true only for recovery.
        if(targetClass == FindLoginPwdActivity.class) {
            telephone = telephoneInput.getText().toString();
        } else {
            telephone = AppConfig.getUserInfo().telephone;
        }
        if(checkTelephone(telephone)) {
            smsService.sendCode(telephone, targetClass == FindLoginPwdActivity.class);
        }
    }
}
