/*
 * Screen listing login, trade and gesture password entries. The login and gesture rows open their
 * pages directly. The trade row first shows a loading dialog and fetches the user.
 * PwdMgrUserCallback saves that user to UserSession and posts to handler, which dismisses the
 * dialog and then either calls openTradePwdPage or shows a failure toast.
 */
package com.torlevio.debt.page.user.pwd;

import android.os.Handler;

import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.api.ApiClient;
import com.torlevio.debt.api.user.UserApi;
import com.torlevio.debt.session.UserSession;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.pwd.gesture.GesturePwdMgrActivity;
import com.torlevio.debt.page.user.pwd.loginpwd.ModifyLoginPwdActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.SetTradePwdActivity;
import com.torlevio.debt.page.user.pwd.tradepwd.TradePwdMgrActivity;
import com.torlevio.debt.util.Navigator;

/**
 * 密码管理
 * 
 */
public class PwdMgrActivity extends AppBaseActivity {

    /**
     * Built with this activity so it can call back into it; PwdMgrUserCallback posts its results
     * through this field.
     */
    Handler handler = new PwdMgrHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_mgr;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.password_management);
    }

    @OnClick(R.id.rl_login_pwd)
    public void manageLoginPwd() {
        Navigator.launch(this, ModifyLoginPwdActivity.class);
    }

    @OnClick(R.id.rl_trade_pwd)
    public void manageTradePwd() {
        // The dialog stays up until PwdMgrHandler handles one of the two result messages.
        showLoadingDialogWithResId(R.string.dlg_loading);

        ApiClient.getInstance().create(UserApi.class).fetchUser().enqueue(new PwdMgrUserCallback(this));
    }

    final void openTradePwdPage() {
        // Users who have a trade password go to the trade password manager, and others go to the
        // set page. This runs after the user fetch succeeds, with the session just updated.
        if (UserSession.hasTradePassword()) {
            Navigator.launch(this, TradePwdMgrActivity.class);
        } else {
            Navigator.launch(this, SetTradePwdActivity.class);
        }
    }

    @OnClick(R.id.rl_gesture_pwd)
    public void manageGesturePwd() {
        Navigator.launch(this, GesturePwdMgrActivity.class);
    }
}
