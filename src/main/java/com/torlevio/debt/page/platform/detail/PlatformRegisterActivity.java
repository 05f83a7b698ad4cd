/*
 * A confirmation screen for opening an account on a partner platform with the current user's
 * details. handleIntent reads the platform names and the register and bind URLs; initTopBar then
 * shows a masked phone, name, ID card and, if one is bound, bank card. Agreeing calls
 * PlatformPresenter.registerAccount, and the results come back as messages to handleMessage.
 * handleMessage opens a POST web view or a routed URI and then finishes, or shows an error. For
 * status 406 it offers a dialog whose confirmation calls bindAccount instead.
 */
package com.torlevio.debt.page.platform.detail;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.platform.bean.AccountDataBean;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.router.UrlRouter;
import com.torlevio.debt.http.error.ApiError;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.view.dialog.CommonDialog;
import com.torlevio.debt.presenter.PlatformPresenter;
import com.torlevio.debt.util.EventTracker;
import com.torlevio.debt.util.Navigator;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.StringUtils;

public class PlatformRegisterActivity extends AppBaseActivity {

    @BindView(R.id.tv_telephone)
    TextView mTelephoneTV;
    @BindView(R.id.tv_idcard)
    TextView mIdCardTV;
    @BindView(R.id.tv_bankcard)
    TextView mBankcardTV;
    @BindView(R.id.ll_bankcard)
    LinearLayout mBankcardLL;
    @BindView(R.id.btn_agree)
    Button mAgreeBTN;
    /**
     * Package-private so PlatformRegisterDialogListener can read it when the user confirms
     * binding.
     */
    String bindUrl;
    /**
     * Package-private for the same reason; the dialog listener calls bindAccount on it.
     */
    PlatformPresenter platformService;
    private String platEnName;
    private String platCnName;
    private String regUrl;

    @Override
    protected void initTopBar() {
        super.initTopBar();
        EventTracker.trackEvent(this, "platform_bind_init");
        mTelephoneTV.setText(StringUtils.maskPhone(UserSession.getCurrentUser().telephone));
        mIdCardTV.setText(
                StringUtils.maskFirstChar(UserSession.getCurrentUser().realname) + getString(R.string.space) + getString(R.string.space)
                        + StringUtils.maskExceptTail(UserSession.getCurrentUser().idCardNo));
        // When no bank card is bound, both the row container and its text are hidden.
        if (UserSession.isBankCardBound()) {
            mBankcardTV.setText(UserSession.getCurrentUser().bankName + getString(R.string.space) + getString(R.string.space)
                    + StringUtils.maskExceptTail(UserSession.getCurrentUser().bankNo));
        } else {
            mBankcardLL.setVisibility(View.GONE);
            mBankcardTV.setVisibility(View.GONE);
        }

        // platCnName here was read from the Intent in handleIntent.
        mAgreeBTN.setText(getString(R.string.platform_register_agree, platCnName));
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        platEnName = intent.getStringExtra("platEnName");
        platCnName = intent.getStringExtra("platCnName");
        regUrl = intent.getStringExtra("regUrl");
        bindUrl = intent.getStringExtra("bindUrl");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_register;
    }

    @Override
    protected String getMiddleTitle() {
        return platCnName;
    }

    @OnClick(R.id.btn_agree)
    public void registerAccount() {
        EventTracker.trackEvent(this, "platform_bind_agree");
        // The loading dialog stays up until one of the four result messages below dismisses it.
        showLoadingDialog();
        platformService.registerAccount(regUrl);
    }

    @Override
    protected void initServices() {
        super.initServices();
        platformService = ServiceLocator.get(PlatformPresenter.class);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Each case dismisses the loading dialog before acting on its payload.
            case 8211:
                dismissLoadingDialog();
                openRegisterPage((AccountDataBean) msg.obj);
                break;
            case 8212:
                dismissLoadingDialog();
                showErrorMessage((String) msg.obj);
                break;
            case 8213:
                dismissLoadingDialog();
                EventTracker.trackEvent(this, "platform_bind_succeed");
                openUri((AccountDataBean) msg.obj);
                break;
            case 8214:
                dismissLoadingDialog();
                ApiError error = (ApiError) msg.obj;
                // Only status 406 leads to the dialog that offers binding through bindUrl; any
                // other error shows its message.
                if (error.status == 406) {
                    showSyncDialog();
                } else {
                    showErrorMessage(error.message);
                }
                break;
        }
    }

    private void showSyncDialog() {
        new CommonDialog(this, new PlatformRegisterDialogListener(this),
                getString(R.string.bind_account_dialog_title), getString(R.string.bind_account_dialog_desc),
                getString(R.string.determine)
        ).show();
    }

    private void openRegisterPage(AccountDataBean data) {
        // With null data, the loading dialog is gone but the activity stays open and nothing new
        // is shown.
        if (null != data) {
            Navigator.openPostWebView(this, platCnName, data.postData, data.url);
            finish();
        }
    }

    private void openUri(AccountDataBean data) {
        if (null != data) {
            // Opens the returned URI through UrlRouter, then closes this screen.
            UrlRouter.openUrl(this, data.uri);
            finish();
        }
    }

    @OnClick(R.id.tv_view_platform_detail)
    public void gotoPlatformDetail() {
        EventTracker.trackEvent(this, "platform_bind_disagree");
        // platEnName is appended to a fixed detail address; a null name gives a path ending in
        // "null", because of string concatenation.
        Navigator.openWebPage(this, platCnName, "https://m2.p2pportal.example/platform/detail/" + platEnName);
    }

}
