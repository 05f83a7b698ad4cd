/*
 * Last registration step: the user types a password, and finishing sends it through
 * AccountService.setPassword behind a loading dialog. handleMessage handles two outcomes: on 5641
 * it logs success, shows a tip from AppConfig and opens HomeActivity with enter_type "register";
 * on 5642 it shows the error string. The hardware back key and the top-bar back action both go to
 * cancelRegister, which only logs and shows a hint, so neither back path closes the screen.
 */
package com.torlevio.debt.page.user.register;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.home.HomeActivity;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 设置密码
 */
public class RegSetPwdActivity extends AppBaseActivity {

    @BindView(R.id.edt_pwd) CommonEditTextLayout mPwdEDT;
    @BindView(R.id.btn_finish_register) Button mFinishRegisterBTN;

    private AccountService accountService;

    private String password;

    @Override protected void initTopBar() {
        super.initTopBar();
        // 注册第三步
        EventTracker.trackEvent(this, "register_thirdstep_init");
        mPwdEDT.getEditText().addTextChangedListener(new PwdTextWatcher(this));
    }

    @Override protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 5641:
                EventTracker.trackEvent(this, "register_succeed");
                dismissLoadingDialog();
                // The tip text is looked up by this key, so the key must match the AppConfig entry
                // exactly.
                showToast(AppConfig.get("tasktips_regisiter"));
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("enter_type", "register");
                startActivity(intent);
                break;
            case 5642:
                dismissLoadingDialog();
                // The payload here is a plain message string.
                showToast((String) msg.obj);
                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_reg_set_pwd;
    }

    @Override protected String getMiddleTitle() {
        return getString(R.string.register_set_pwd);
    }

    @Override protected void initServices() {
        super.initServices();

        accountService = ServiceLocator.get(AccountService.class);
    }

    @OnClick(R.id.btn_finish_register) public void setPassword() {
        EventTracker.trackEvent(this, "register_confirm");
        // The password is sent as typed, with spaces kept, unlike the phone on the first screen.
        password = mPwdEDT.getText().toString();
        showLoadingDialog();
        accountService.setPassword(password);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes KEYCODE_BACK so the default finish never runs; other keys keep
        // the base behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelRegister();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Overrides the top-bar back without calling super, so it also stays on this screen.
     */
    @Override protected void toBackUI() {
        cancelRegister();
    }

    private void cancelRegister() {
        EventTracker.trackEvent(this, "register_setpassoword_cancel");
        showToast(getString(R.string.init_pwd_info));
    }
}
