/*
 * Second registration step: it shows the phone passed from the first screen, takes the SMS code
 * and submits it through UserPresenter.register along with the invite code and open id carried by
 * the intent. A 60-second VerifyCodeCountDownTimer starts during setup and again after each
 * successful resend, keeping the resend link unclickable while it runs. handleMessage covers the
 * same SMS and captcha outcomes as the first screen, plus 6145, which opens RegSetPwdActivity, and
 * 6146, which shows an error string. RegVerifyCaptchaListener and the timer reach package-private
 * fields, so those must keep their visibility.
 */
package com.torlevio.debt.page.user.register;

import android.content.Intent;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.sms.bean.CaptchaBean;
import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.dialog.CaptchaDialog;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.debt.presenter.SmsPresenter;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 验证手机号码
 */
public class RegVerifyTelActivity extends AppBaseActivity {

    @BindView(R.id.tv_tel) TextView mTelTV;
    @BindView(R.id.edt_verify_code) CommonEditTextLayout mVerifyCodeEDT;
    /**
     * Updated by VerifyCodeCountDownTimer and TimerTextResetRunnable on each tick and at the end.
     */
    @BindView(R.id.tv_refetch_verify_code) TextView mRefetchVerifyCodeTV;
    @BindView(R.id.btn_next_step) Button mNextStepBTN;

    private UserPresenter registerService;
    SmsPresenter smsService;

    /**
     * Read from the intent and reused by both the resend and the captcha retry.
     */
    String telephone; // 手机号
    private String inviteCode;

    String captchaToken;
    String captchaCode; // 验证码
    /**
     * The SMS code as typed, read again on each next-step click.
     */
    private String verifyCode; // 短信验证码

    private CaptchaDialog captchaDialog;
    private String openId;//第三方登录的openId
    /**
     * Holds the latest timer so onDestroy can cancel it.
     */
    private VerifyCodeCountDownTimer countDownTimer;

    @Override protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // These keys must match the extras written by RegFetchVerifyCodeActivity; any that are
        // missing read as null.
        telephone = intent.getStringExtra("telephone");
        inviteCode = intent.getStringExtra("inviteCode");
        openId = intent.getStringExtra("open_id");
    }

    @Override protected void initTopBar() {
        super.initTopBar();
        //进入第二个页面
        EventTracker.trackEvent(this, "register_secondstep_init");

        // 手机号码格式化；短信验证码监听
        mTelTV.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        mVerifyCodeEDT.getEditText().addTextChangedListener(new VerifyCodeTextWatcher(this));

        mTelTV.setText(telephone);
        // Starts the first 60-second lock on the resend link as the screen opens.
        startCountDown();
    }

    @Override protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 5889:
                // A null payload is ignored.
                if (msg.obj != null) {
                    if(captchaDialog != null && captchaDialog.isShowing()){
                        captchaDialog.dismiss();
                    }
                    VerifyCodeBean verifyCodeBean = (VerifyCodeBean) msg.obj;
                    showToast(getString(R.string.get_verifycode_succeed, verifyCodeBean.telephone));
                    dismissLoadingDialog();
                    // Restarts the 60-second lock after a resend succeeds.
                    startCountDown();
                }
                break;
            case 5890:
                ApiError error = (ApiError) msg.obj;
                showToast(error.message);
                dismissLoadingDialog();
                // Only the name NEED_CAPTCHA starts the captcha request; any other error is just
                // shown.
                if ("NEED_CAPTCHA".equals(error.name)) {
                    smsService.fetchCaptcha();
                }
                break;
            case 5891:
                CaptchaBean captcha = (CaptchaBean) msg.obj;
                // The token is kept for RegVerifyCaptchaListener.onDetermine to send back with the
                // typed code.
                captchaToken = captcha.token;
                showCaptchaDialog(captcha.image); // 展示验证码
                break;
            case 5892:
                String error_msg = (String) msg.obj;
                showToast(error_msg);
                break;
            case 6145:
                dismissLoadingDialog();
                // On this message the flow moves on to the password step.
                Navigator.launch(this, RegSetPwdActivity.class);
                break;
            case 6146:
                dismissLoadingDialog();
                String message = (String) msg.obj;
                showToast(message);
                break;
        }
    }

    @OnClick(R.id.btn_next_step) public void gotoNextStep() {
        // 点击下一步
        EventTracker.trackEvent(this, "register_nextstep");
        // Sent as typed, with no trimming.
        verifyCode = mVerifyCodeEDT.getText().toString();
        showLoadingDialog();
        // inviteCode and openId are null when the intent lacked them.
        registerService.register(telephone, verifyCode, inviteCode, openId);
    }

    @OnClick(R.id.tv_refetch_verify_code) public void refetchVerifyCode() {
        EventTracker.trackEvent(this, "register_reacquire_verifycode");
        showLoadingDialog();
        // Empty token and code ask for an SMS without a captcha; a NEED_CAPTCHA reply leads into
        // the captcha flow.
        smsService.sendVerifyCode(telephone, "", "");
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_reg_verify_tel;
    }

    @Override protected String getMiddleTitle() {
        return getString(R.string.register_verify_tel);
    }

    @Override protected void initServices() {
        super.initServices();

        smsService = ServiceLocator.get(SmsPresenter.class);
        // Both services must be set before any click or callback can issue a request.
        registerService = ServiceLocator.get(UserPresenter.class);
    }

    /**
     * 重新获取验证码 60s
     */
    private void startCountDown() {
        // 60 * 1000 ms in total, ticking every 1000 ms, so the label counts down from about 60.
        countDownTimer = new VerifyCodeCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks that would otherwise update views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 展示图形验证码
     */
    private void showCaptchaDialog(String image) {
        // Created once and reused, so later captchas only clear the old input and replace the
        // image.
        if (captchaDialog == null) {
            captchaDialog = new CaptchaDialog(this, new RegVerifyCaptchaListener(this));
        }
        captchaDialog.clearInput();
        captchaDialog.showCaptcha(image);
        captchaDialog.show();

    }
}
