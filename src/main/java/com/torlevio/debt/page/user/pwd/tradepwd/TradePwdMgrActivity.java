/*
 * Trade password management menu with two entries, routed by view id in onClick with the activity
 * itself as click listener. Modify opens VerifyTradePwdActivity directly. Find first fetches user
 * info through UserPresenter. If the reply carries a user with a telephone number, it opens
 * GetVerifyActivity; otherwise it asks the user to verify a phone number.
 */
package com.torlevio.debt.page.user.pwd.tradepwd;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlevio.debt.R;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.debt.page.user.info.GetVerifyActivity;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 交易密码管理界面
 */

public class TradePwdMgrActivity extends AppBaseActivity {

    /**
     * These fields are looked up in initTopBar, and modifyTradePwdText is changed only in
     * onActivityResult.
     */
    View modifyPwdView;
    TextView modifyTradePwdText;
    View findPwdView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_pwd_mgr;
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.transaction_password);
    }

    private UserPresenter userInfoPresenter;

    @Override
    protected void initServices() {
        super.initServices();
        userInfoPresenter = ServiceLocator.getService(UserPresenter.class);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        modifyPwdView = findViewById(R.id.modify_transaction_pwd);
        modifyTradePwdText = (TextView) findViewById(R.id.modify_trade_pwd_text);
        findPwdView = findViewById(R.id.find_transaction_pwd);
        // Clicks arrive in onClick below. Any other view id reaches the default branch and does
        // nothing beyond super.onClick.
        modifyPwdView.setOnClickListener(this);
        findPwdView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.modify_transaction_pwd:
                goToVerifyTradePwd();
                break;
            case R.id.find_transaction_pwd:
                queryUserInfo();
                break;
            default:
                break;
        }
    }

    public void queryUserInfo() {
        // The dialog stays up until handleMessage receives a reply, and that method dismisses it
        // for every message.
        showLoadingDialogWithResId(R.string.query_userinfo);
        userInfoPresenter.fetchUserInfo(false);
    }

    public void goToVerifyTradePwd() {
        Navigator.launch(this, VerifyTradePwdActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with RESULT_OK relabels the modify entry. Any other result
        // leaves the text unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            modifyTradePwdText.setText(R.string.modify_transaction_password);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        dismissLoadingDialog();
        switch (msg.what) {
            case 1285:
                // A null user ends the handling without any feedback. For example, a user whose
                // telephone is an empty string gets the go_to_verify_tel toast instead of the
                // verification screen.
                User userInfo = (User) msg.obj;
                if (userInfo != null) {
                    if (TextUtils.isEmpty(userInfo.telephone)) {
                        showToast(R.string.go_to_verify_tel);
                    } else {
                        Navigator.launch(this, GetVerifyActivity.class);
                    }
                }
                break;
            case 1286:
                showErrorToast((String) msg.obj);
                break;
        }
    }
}
