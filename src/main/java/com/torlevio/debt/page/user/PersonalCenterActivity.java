/*
 * Personal centre screen that shows masked account details and rows opening verification, bank
 * card, password, linked account, address, feedback, about and upgrade pages. Results arrive in
 * two ways. handleMessage receives 1285 with a User to display, and 1287 or 1288 for the logout
 * outcome. The ID-card check instead goes through UserInfoCallback and the separate
 * PersonalCenterHandler held in the handler field. onResume refetches user info each time the
 * screen is shown.
 */
package com.torlevio.debt.page.user;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.torlevio.debt.R;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.action.ConditionGuard;
import com.torlevio.debt.page.action.IdCardPwdCondition;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.auth.OAuthSettingActivity;
import com.torlevio.debt.page.user.info.bank.BankInfoActivity;
import com.torlevio.debt.page.user.info.bank.BindCardActivity;
import com.torlevio.debt.page.user.info.telephone.VerifyTelActivity;
import com.torlevio.debt.page.user.pwd.PwdMgrActivity;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.util.AppUtils;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public class PersonalCenterActivity extends AppBaseActivity {

    @BindView(R.id.tv_vip_level)
    TextView tvVipLievel;
    @BindView(R.id.tv_verified_name)
    TextView tvVerifiedName;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_bankcard_no)
    TextView tvBankcardNo;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    private UserPresenter accountService;
    /**
     * Built in initTopBar from an IdCardPwdCondition. onUserInfoLoaded consults it before any
     * bank-card page opens.
     */
    private ConditionGuard bankInfoChecker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.personal_center);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        bankInfoChecker = new ConditionGuard(new IdCardPwdCondition(), this);
    }

    @Override
    protected void initServices() {
        super.initServices();
        accountService = ServiceLocator.get(UserPresenter.class);
    }

    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1285:
                // A null payload is ignored, leaving the labels as they were.
                if (message.obj != null) {
                    showUserInfo((User) message.obj);
                }
                break;
            case 1287:
                dismissLoadingDialog();
                onLogoutSucceeded();
                break;
            case 1288:
                dismissLoadingDialog();
                showErrorToast((String) message.obj);
                break;
        }
    }

    private void showUserInfo(User info) {
        // Each label is masked or replaced by a prompt string. The real name is shown only when
        // the ID card is verified, and the bank number only when a card is bound. The VIP row
        // shows the level name only for VIP users.
        tvVerifiedName.setText(UserSession.isIdCardVerified() ? StringUtils.maskFirstChar(info.realname) : getString(R.string.personal_center_unauth));
        tvTelephone.setText(StringUtils.maskPhone(info.telephone));
        tvBankcardNo.setText(UserSession.isBankCardBound() ? StringUtils.maskExceptTail(info.bankNo) : getString(R.string.personal_center_unbind));
        tvVersionCode.setText("v" + AppUtils.getVersionName(this));
        tvVipLievel.setText(info.vip.isVIP ? info.vip.levelName : getString(R.string.update_to_vip));
    }

    @OnClick(R.id.rl_vip)
    public void gotoVipCenter() {
        Navigator.openWebPage(this, getString(R.string.vip_center), "https://m2.lender.example/account/vip");
    }

    @OnClick(R.id.rl_idcard_verify)
    public void verifyIDCard() {
        // Passes this activity as both owner and Context. The callback reports back through
        // handler messages 1 and 2, which PersonalCenterHandler turns into navigation or a failure
        // toast.
        UserPresenter.requestUserInfo(this, new UserInfoCallback(this, this));
    }

    @OnClick(R.id.rl_telephone)
    public void verifyTel() {
        Navigator.launch(this, VerifyTelActivity.class);
    }

    @OnClick(R.id.rl_bankcard)
    public void bindBankcard() {
        requestUserInfo();
    }

    /**
     * Package-private because UserInfoCallback posts to it through activity.handler.
     */
    Handler handler = new PersonalCenterHandler(this);

    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();
        // Navigates only when showIfBlocked returns false. In that case a bound card opens
        // BankInfoActivity and an unbound one opens BindCardActivity.
        if (!bankInfoChecker.showIfBlocked())
        {
            if (UserSession.isBankCardBound())
                Navigator.launch(this, BankInfoActivity.class);
            else
                Navigator.launch(this, BindCardActivity.class);
        }
    }

    @OnClick(R.id.rl_pwd_mgr)
    public void managePwd() {
        Navigator.launch(this, PwdMgrActivity.class);
    }

    @OnClick(R.id.rl_third_party_account)
    public void manageThirdPartyAccount() {
        Navigator.launch(this, OAuthSettingActivity.class);
    }

    @OnClick(R.id.rl_receive_address)
    public void editReceiveAddress() {
        Navigator.openWebPage(this, getString(R.string.receive_address), "https://m2.lender.example/club/address");
    }

    @OnClick(R.id.rl_feedback)
    public void gotoFeedBack() {
        EventTracker.trackEvent(this, "usercenter_feedback");
        Navigator.launch(this, FeedbackActivity.class);
    }

    @OnClick(R.id.rl_about_us)
    public void gotoAboutUs() {
        EventTracker.trackEvent(this, "usercenter_aboutus");
        Navigator.openWebPage(this, getString(R.string.about_us), "https://m.lender.example/aboutus/about");
    }

    @OnClick(R.id.rl_current_version)
    public void checkVersion() {
        EventTracker.trackEvent(this, "usercenter_version_udpate");
        // Asks the Bugly Beta SDK to check for an upgrade.
        Beta.checkUpgrade(true, false);
    }

    @OnClick(R.id.rl_logout)
    public void logout() {
        // The loading dialog is dismissed by handleMessage on 1287 or 1288, so it stays up until
        // one of those messages arrives.
        showLoadingDialogWithResId(R.string.logout_waiting);
        accountService.deleteAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the labels reflect changes made on the pages this screen
        // opens.
        accountService.fetchUserInfo(false);
    }

    private void onLogoutSucceeded() {
        showToast(R.string.logout_succeed);
        // Clears the stored login state before opening home with refresh_recommend_after_logout as
        // the refresh key.
        AppUtils.clearLoginState();
        Navigator.openHomeWithRefreshKey(this, "refresh_recommend_after_logout");
    }
}
