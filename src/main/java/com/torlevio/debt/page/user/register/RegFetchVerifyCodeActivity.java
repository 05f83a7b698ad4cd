/*
 * First registration screen: the user enters a phone number and an optional invite code, then asks
 * for an SMS code. fetchVerifyCode saves both values without spaces, shows a loading dialog and
 * calls smsService.sendVerifyCode with empty captcha arguments; handleMessage then reacts to
 * result messages by the payload type it casts. A VerifyCodeBean payload opens
 * RegVerifyTelActivity with the phone, the invite code and any open id, an ApiError named
 * NEED_CAPTCHA asks for a captcha, and a CaptchaBean payload stores its token and shows
 * CaptchaDialog. RegFetchCaptchaListener reads smsService, telephone and captchaToken and writes
 * captchaCode, so these fields must stay package-private.
 */
package com.torlevio.debt.page.user.register;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.api.sms.bean.CaptchaBean;
import com.torlevio.debt.api.sms.bean.VerifyCodeBean;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.auth.LoginActivity;
import com.torlevio.debt.page.view.dialog.CaptchaDialog;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.debt.presenter.SmsPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

@Router
public class RegFetchVerifyCodeActivity extends AppBaseActivity {

    @BindView(R.id.edt_tel) CommonEditTextLayout mTelEDT;
    @BindView(R.id.iv_invite_code) ImageView mInviteCodeIV;
    @BindView(R.id.edt_invite_code) CommonEditTextLayout mInviteCodeEDT;
    @BindView(R.id.btn_fetch_verify_code) Button mFetchVerifyCodeBTN;

    /**
     * Set in initServices; the captcha listener dereferences it too.
     */
    SmsPresenter smsService;

    /**
     * Starts false, so the first toggle makes the field VISIBLE and logs the expand event.
     */
    private boolean inviteCodeVisible = false;

    /**
     * Token from the last CaptchaBean; it is sent with the typed captcha code when the request is
     * retried.
     */
    String captchaToken;
    String captchaCode; // 验证码
    private String inviteCode;

    /**
     * Space-stripped phone from the last fetchVerifyCode, reused by the captcha retry and passed
     * on to the next screen.
     */
    String telephone;

    private CaptchaDialog captchaDialog;
    /**
     * Read from the intent in handleIntent; forwarded to the next screen only when not blank.
     */
    private String openId; //第三方登录的参数

    @Override protected int getLayoutId() {
        return R.layout.activity_reg_fetch_verifycode;
    }

    @Override protected String getMiddleTitle() {
        return getString(R.string.register_tzj);
    }

    @Override protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // The payload is a VerifyCodeBean; a null payload only clears the loading dialog and
            // opens nothing.
            case 5889:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    // The dialog exists only after a captcha round, so it is null-checked before
                    // it is dismissed.
                    if(captchaDialog != null && captchaDialog.isShowing()){
                        captchaDialog.dismiss();
                    }
                    // The toast shows the phone returned in the bean, while the extras below carry
                    // the locally saved values.
                    showToast(getString(R.string.get_verifycode_succeed, ((VerifyCodeBean) msg.obj).telephone));
                    Intent intent = new Intent(this, RegVerifyTelActivity.class);
                    intent.putExtra("telephone", telephone);
                    intent.putExtra("inviteCode", inviteCode);
                    // Without this extra the next screen reads null for open_id.
                    if (!StringUtils.isBlankString(openId))
                        intent.putExtra("open_id", openId);
                    startActivity(intent);
                }
                break;
            // The payload is an ApiError; its message is always shown, and only the name
            // NEED_CAPTCHA starts the captcha request.
            case 5890:
                dismissLoadingDialog();
                ApiError error = (ApiError) msg.obj;
                showToast(error.message);
                if ("NEED_CAPTCHA".equals(error.name)){
                    smsService.fetchCaptcha();
                }
                break;
            // The payload is a CaptchaBean; its token is kept for
            // RegFetchCaptchaListener.onDetermine to send back with the typed code.
            case 5891:
                CaptchaBean captcha = (CaptchaBean) msg.obj;
                captchaToken = captcha.token;
                showCaptchaDialog(captcha.image); // 展示验证码
                break;
            case 5892:
                // The payload here is a plain message string, shown as is.
                String error_msg = (String) msg.obj;
                showToast(error_msg);
                break;
        }
    }

    @Override protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Null when the screen was opened without this extra.
        openId = intent.getStringExtra("open_id");
    }

    @Override protected void initTopBar() {
        super.initTopBar();
        EventTracker.trackEvent(this, "register_init");
        mTelEDT.getEditText().addTextChangedListener(new TelTextWatcher(this));
    }

    @OnClick(R.id.ll_invite_code) public void setInviteCodeAreaVisibility() {
        // Logged only when expanding, that is while the field is still hidden.
        if (!inviteCodeVisible) {
            EventTracker.trackEvent(this, "register_expand_invitecode");
        }
        // Both the visibility and the icon read the old flag, so the flip must come last; for
        // example false gives VISIBLE and icon_invite_code_hide, then the flag becomes true.
        mInviteCodeEDT.setVisibility(inviteCodeVisible ? View.GONE : View.VISIBLE);
        mInviteCodeIV.setImageResource(
                inviteCodeVisible ? R.drawable.icon_invite_code_show : R.drawable.icon_invite_code_hide);
        inviteCodeVisible = !inviteCodeVisible;
    }

    @OnClick(R.id.btn_fetch_verify_code) public void fetchVerifyCode() {
        showLoadingDialog();
        // Spaces are removed, so an input typed as "123 4567" is sent as "1234567".
        telephone = StringUtils.removeSpaces(mTelEDT.getText().toString());
        // Read even while the field is hidden, so text typed before collapsing it is still sent.
        inviteCode = StringUtils.removeSpaces(mInviteCodeEDT.getText().toString());

        EventTracker.trackEvent(this, "register_get_verifycode");
        // Empty token and code request the SMS without a captcha; a NEED_CAPTCHA error in
        // handleMessage leads into the captcha flow.
        smsService.sendVerifyCode(telephone, "", "");
    }

    @OnClick(R.id.tv_goto_login) public void gotoLogin() {
        EventTracker.trackEvent(this, "register_login");
        Navigator.launch(this, LoginActivity.class);
    }

    @OnClick(R.id.agree_principle) public void showAgreePrinciple() {
        EventTracker.trackEvent(this, "register_protocol");
        // Opens the agreement page at a fixed address under the localized agreement title.
        Navigator.openWebPage(this, getString(R.string.register_priciple),
                "https://m.lender.example/agreement");
    }

    @Override protected void initServices() {
        super.initServices();

        // Every request path dereferences smsService, so this lookup must have run before the user
        // can click.
        smsService = ServiceLocator.get(SmsPresenter.class);
    }

    /**
     * 展示图形验证码
     */
    private void showCaptchaDialog(String image) {
        // Created once and reused, so later captchas only clear the old input and replace the
        // image.
        if (captchaDialog == null) {
            captchaDialog = new CaptchaDialog(this, new RegFetchCaptchaListener(this));
        }
        captchaDialog.clearInput();
        captchaDialog.showCaptcha(image);
        captchaDialog.show();
    }
}
