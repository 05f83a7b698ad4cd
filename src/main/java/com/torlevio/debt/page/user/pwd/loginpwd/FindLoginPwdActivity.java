/*
 * Screen that resets a forgotten login password using a phone number and an SMS verification code.
 * Clicks reach fetchVerifyCode and findLoginPwd through the view binding's listeners; each
 * validates its fields and passes the request to AccountService. Outcomes come back as Messages to
 * handleMessage. A successful code request starts a 60-second VerifyCodeTimer that drives the
 * fetch-code label, and onDestroy cancels that timer. userService is set only in initServices, so
 * both click handlers depend on it having run first.
 */
package com.torlevio.debt.page.user.pwd.loginpwd;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public class FindLoginPwdActivity extends AppBaseActivity {
    @BindView(R.id.edt_tel)
    CommonEditTextLayout edtTel;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_fetch_verify_code)
    TextView tvFetchVerifyCode;
    @BindView(R.id.edt_new_pwd)
    CommonEditTextLayout edtNewPwd;
    @BindView(R.id.edt_confirm_pwd)
    CommonEditTextLayout edtConfirmPwd;
    private AccountService userService;
    /**
     * Kept so onDestroy can cancel it; a new timer replaces it on each successful code request.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every code shows a toast. The two success codes do more: one also opens LoginActivity,
        // and the other also starts the countdown. msg.obj is a String for the two error codes and
        // a VerifyCodeBean for 5645.
        switch (msg.what) {
            case 5647:
                showToast(R.string.find_login_pwd_succeed);
                Navigator.launch(this, LoginActivity.class);
                break;
            case 5648:
                showToast((String) msg.obj);
                break;
            case 5645:
                VerifyCodeBean verifyCode = (VerifyCodeBean) msg.obj;
                // The toast text is formatted with the phone number carried in the bean.
                showToast(getResources().getString(R.string.get_verifycode_succeed, verifyCode.telephone));
                startCountDown();
                break;
            case 5646:
                showToast((String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_login_pwd;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.find_login_pwd);
    }

    @Override
    protected void initServices() {
        super.initServices();
        userService = ServiceLocator.get(AccountService.class);
    }

    @OnClick(R.id.btn_confirm)
    public void findLoginPwd() {
        String tel = edtTel.getText().toString();
        String verifyCode = edtVerifyCode.getText().toString();
        String newPwd = edtNewPwd.getText().toString();
        String confrimPwd = edtConfirmPwd.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            showToast(R.string.telephone_not_empty);
        } else if (TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.verifycode_not_empty);
        } else if (TextUtils.isEmpty(newPwd)) {
            showToast(R.string.new_login_pwd_non_empty);
        } else if (!StringUtils.isValidPassword(newPwd)) {
            showToast(R.string.new_login_pwd_priciple);
        } else if (TextUtils.isEmpty(confrimPwd)) {
            showToast(R.string.confirm_login_pwd_not_empty);
        } else if (!newPwd.equals(confrimPwd)) {
            showToast(R.string.confirm_login_pwd_not_equal);
        } else {
            // Reached only when all six checks pass; the result arrives later through
            // handleMessage.
            userService.resetLoginPwd(tel, verifyCode, newPwd);
        }
    }

    @OnClick(R.id.tv_fetch_verify_code)
    protected void fetchVerifyCode() {
        String tel = edtTel.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            showToast(R.string.telephone_not_empty);
        } else {
            userService.sendVerifyCode(tel);
        }
    }

    private void startCountDown() {
        // 60000 ms with a 1000 ms interval gives one tick per second for about a minute.
        countDownTimer = new VerifyCodeTimer(this, 60000L, 1000L);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer holds this activity and writes to its views, so it is stopped before the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
