/*
 * Collects a real name and ID number, submits them with AccountService.verifyIdCard, and reacts to
 * the asynchronous result in handleMessage. Intent flags read in initTopBar decide what follows a
 * successful check. Without perfect_flag the screen simply finishes. With it, jumpNext moves on to
 * trade-password setup, recharge, card binding or nickname setup, depending on the flags and on
 * UserSession state. EventTracker records events when the screen opens, on confirm and on success.
 */
package com.torlevio.debt.page.user.info.idcard;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.account.bean.TaskSuccessBean;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.page.asset.official.recharge.RechargeActivity;
import com.torlevio.debt.page.asset.official.recharge.RechargeModeSelectionActivity;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.info.SetNickNameActivity;
import com.torlevio.debt.page.user.info.bank.BindCardActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.SetTradePwdActivity;
import com.torlevio.debt.page.view.edittext.CommonEditTextLayout;
import com.torlevio.debt.presenter.AccountService;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

@Router
public class VerifyIdCardActivity extends AppBaseActivity {

    /**
     * views
     */
    @BindView(R.id.realname_layout)
    CommonEditTextLayout realnameLayout;
    @BindView(R.id.idcard_layout)
    CommonEditTextLayout idcardLayout;

    /**
     * data
     */
    private AccountService userService;
    /**
     * Each flag comes from a boolean intent extra read in initTopBar and is false when the extra
     * is absent. perfectFlag is read on success; the other three flags are read only by jumpNext.
     */
    private boolean perfectFlag;
    private boolean rechargeFlag;
    private boolean cashoutFlag;
    private boolean investPlatformFlag;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            //身份认证成功
            case 5633:
                dismissLoadingDialog();
                TaskSuccessBean taskSuccessBean = (TaskSuccessBean) msg.obj;
                EventTracker.trackEvent(this, "idcard_succeed");
                // The configured "tasktips_idcard" text is appended only when taskStatus equals
                // "OK". Calling equals on the constant also covers a null status.
                if ("OK".equals(taskSuccessBean.taskStatus)) {
                    showToast(getString(R.string.idcard_verify_succeed) + ", " + AppConfig.get("tasktips_idcard"));
                } else {
                    showToast(getString(R.string.idcard_verify_succeed));
                }
                if (perfectFlag) {//如果完善资料，则跳转下一页
                    jumpNext();
                } else {
                    finish();
                }
                break;
            //身份认证失败
            case 5634:
                dismissLoadingDialog();
                // Expects msg.obj to be a String, which is shown as a toast.
                showToast((String) msg.obj);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_idcard;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        EventTracker.trackEvent(this, "idcard_init");
        perfectFlag = getIntent().getBooleanExtra("perfect_flag", false);
        rechargeFlag = getIntent().getBooleanExtra("recharge_flag", false);
        cashoutFlag = getIntent().getBooleanExtra("cashout_flag", false);
        investPlatformFlag = getIntent().getBooleanExtra("invest_platform_flag", false);
    }

    @Override
    protected void initServices() {
        super.initServices();
        userService = ServiceLocator.getService(AccountService.class);
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.id_verify);
    }

    @OnClick(R.id.confirm_btn)
    public void verifyIdCard() {
        String realname = realnameLayout.getText();
        String idcardNo = idcardLayout.getText();
        // Only emptiness is checked here. The name is checked first, so when both fields are empty
        // only the name hint appears.
        if (TextUtils.isEmpty(realname)) {
            showToastWithResId(R.string.realname_hint);
        } else if (TextUtils.isEmpty(idcardNo)) {
            showToastWithResId(R.string.idcard_hint);
        } else {
            EventTracker.trackEvent(this, "idcard_confirm");
            showLoadingDialogWithResId(R.string.verify_id_loading);//显示loading
            userService.verifyIdCard(realname, idcardNo);
        }
    }

    private void jumpNext() {
        // Branches are tried in order and the first match wins. A user without a trade password
        // goes to SetTradePwdActivity, with the recharge and cashout flags passed on, unless this
        // is the invest-platform flow.
        if (!UserSession.hasTradePassword() && !investPlatformFlag) {
            Intent setTradePwdIntent = new Intent(this, SetTradePwdActivity.class);
            setTradePwdIntent.putExtra("recharge_flag", rechargeFlag);
            setTradePwdIntent.putExtra("cashout_flag", cashoutFlag);
            startActivity(setTradePwdIntent);
        } else if (rechargeFlag) {//如果是充值流程
            if (UserSession.isRechargeCardBound()) {
                Navigator.launch(this, RechargeActivity.class);
            } else {
                Navigator.launch(this, RechargeModeSelectionActivity.class);
            }
        } else if (!cashoutFlag && !investPlatformFlag || UserSession.isBankCardBound()) {
            if (investPlatformFlag && !UserSession.hasNickName()) {
                Navigator.launch(this, SetNickNameActivity.class);
            }
        } else {
            Navigator.launch(this, BindCardActivity.class);
        }
        // Runs after every branch, so this screen closes whether or not another screen was
        // launched.
        finish();
    }
}
