/*
 * Shows either the telephone input fragment or a result fragment with the stored number, depending
 * on the loaded user info. initUI shows a loading dialog and requests the info. The success reply
 * closes the dialog and passes the info to onUserInfo, and the failure reply closes it and shows
 * its error text.
 */
package com.torlevio.debt.ui.account;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.user.model.UserInfo;
import com.torlevio.platform.base.manager.ServiceManager;

public class VerifyTelActivity extends DebtBaseActivity implements VerifyTelListener {
    private VerifyTelInputFragment inputFragment;
    private VerifyTelResultFragment resultFragment;
    private FragmentManager fragmentManager;

    private UserManager verifyService;

    @Override
    protected int getContentView() {
        return R.layout.activity_tel_verify;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.telphone_verify);
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        verifyService = (UserManager) ServiceManager.getService(UserManager.class);
    }

    @Override
    protected void initUI() {
        super.initUI();
        fragmentManager = getSupportFragmentManager();
        showLoadingDialog(R.string.dlg_loading);
        verifyService.loadUserInfo(false);
    }

    @Override
    public void onUserInfo(UserInfo info) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example: info with an empty telephone gets the input fragment, while info that already
        // has a telephone gets the result fragment built from that number.
        if(info != null && TextUtils.isEmpty(info.telephone)) {
            inputFragment = new VerifyTelInputFragment();
            transaction.replace(R.id.container, inputFragment);
        } else {
            resultFragment = VerifyTelResultFragment.newInstance(info.telephone);
            transaction.replace(R.id.container, resultFragment);
        }
        // commitAllowingStateLoss lets the swap happen even if the reply arrives after the
        // activity's state was saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            // user info loaded
            case 1073741829:
                dismissLoadingDialog();
                // A success message with a null payload places no fragment at all.
                if(msg.obj != null) {
                    onUserInfo((UserInfo) msg.obj);
                }
                break;
            // user info failed to load
            case 1073741830:
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
        }
    }
}
