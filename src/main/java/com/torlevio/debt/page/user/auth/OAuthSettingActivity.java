/*
 * Third-party account settings screen, where a toggle binds or unbinds the user's Weixin account.
 * Each resume re-fetches the user info; its success message reveals the Weixin row and sets bound
 * and the toggle from whether the user has a weixinOpenId. Binding runs OAuth, then platform info,
 * then bindWeixin with the union id, while unbinding calls unbindWeixin. Failure messages put the
 * toggle back, and success of either action finishes the screen.
 */
package com.torlevio.debt.page.user.auth;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import com.torlevio.debt.R;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.presenter.WeixinService;
import com.torlevio.library.base.manager.ServiceLocator;
import com.torlevio.library.util.AppLog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Map;

/**
 * 第三方账号设置
 *
 */
public class OAuthSettingActivity extends AppBaseActivity {

    /**
     * Package-visible so the listener classes can log under the same tag.
     */
    static final String TAG = OAuthSettingActivity.class.getSimpleName();

    View weixinBindView;
    ToggleButton autoBindToggle;
    /**
     * Whether the account has a Weixin open id, according to the last user-info reply; false until
     * that reply arrives. It is compared with the toggle state to tell a user change from a sync.
     */
    boolean bound;
    private UserPresenter userService;
    /**
     * Package-visible so AutoBindCheckedListener can call unbindWeixin.
     */
    WeixinService weixinBindService;
    private UMSocialService socialService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_unbind;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        weixinBindView = findViewById(R.id.weixin_bind_view);
        autoBindToggle = (ToggleButton)findViewById(R.id.auto_bind);
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        autoBindToggle.setOnCheckedChangeListener(new AutoBindCheckedListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps bound current when the user returns to this screen.
        userService.fetchUserInfo(false);
    }

     final void startWeixinBind() {
        showLoadingDialogWithResId(R.string.bind_weixin_progress);
         socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new BindWeixinAuthListener(this));
    }

    final void fetchWeixinUserInfo() {
        showToastWithResId(R.string.oauth_succeed);
        showLoadingDialogWithResId(R.string.oauth_get_user_info);
         socialService.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new BindWeixinDataListener(this));
    }

    /**
     * Only status 200 with a non-null map leads to bindWeixin; otherwise only a log line is
     * written.
     */
    void handleWeixinUserInfo(int status, Map<String, Object> info) {
        AppLog.debug(TAG, "doWeixinLogin, status=" + status);
        if (status == 200 && info != null) {
            String unionId = (String) info.get("unionid");
            AppLog.debug(TAG, "unionId:" + unionId + "nickName=" + info.get("nickname"));
            weixinBindService.bindWeixin(unionId);
        } else {
            AppLog.debug(TAG, "发生错误：" + status);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8961: // 绑定微信成功
                dismissLoadingDialog();
                showToastWithResId(R.string.bind_weixin_succeed);
                finish();
                break;
            case 8962: // 绑定微信失败
                // Resets the toggle to unchecked; bound is still false, so the checked listener
                // does nothing.
                autoBindToggle.setChecked(false);
                dismissLoadingDialog();
                showToast((String)msg.obj);
                break;
            case 1285: // 获取用户信息成功
                dismissLoadingDialog();
                if (msg.obj != null) {
                    weixinBindView.setVisibility(View.VISIBLE);
                    // The row is shown only after a reply that carries a user object, and matching
                    // the toggle to bound starts no bind or unbind.
                    bound = !TextUtils.isEmpty(((User)msg.obj).weixinOpenId);
                    autoBindToggle.setChecked(bound);
                }
                break;
            case 1286: // 获取用户信息失败
                dismissLoadingDialog();
                showToast((String)msg.obj);
                break;
            case 8963: // 解绑微信成功
                dismissLoadingDialog();
                showToastWithResId(R.string.unbind_weixin_succeed);
                finish();
                break;
            case 8964: // 解绑微信失败
                // Rechecks the toggle; bound is still true, so no new bind starts.
                autoBindToggle.setChecked(true);
                dismissLoadingDialog();
                showToast((String)msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initServices() {
        super.initServices();
        userService = ServiceLocator.get(UserPresenter.class);
        weixinBindService = ServiceLocator.get(WeixinService.class);
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.third_party_account);
    }

}
