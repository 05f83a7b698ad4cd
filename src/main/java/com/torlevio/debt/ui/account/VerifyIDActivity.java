/*
 * Decides which ID-verification fragment to show once the user's info has loaded. initUI reads the
 * caller's flags, shows a loading dialog and requests the info, and the loaded reply is passed to
 * onUserInfo. A user with no ID number gets the input fragment. A user who has one gets the result
 * fragment with name and ID number, unless the perfect flag was passed, in which case a
 * RequestTask with a VerifyIdRequestCallback is started instead.
 */
package com.torlevio.debt.ui.account;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.torlevio.debt.R;
import com.torlevio.debt.logic.UserManager;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.platform.api.user.RequestTask;
import com.torlevio.platform.api.user.model.UserInfo;
import com.torlevio.platform.base.manager.ServiceManager;

public class VerifyIDActivity extends DebtBaseActivity implements VerifyIdListener {
    private VerifyIdInputFragment inputFragment;
    private VerifyIdResultFragment resultFragment;
    private FragmentManager fragmentManager;
    boolean cashoutFlag;
    boolean voucherClickFlag;

    private UserManager verifyService;
    private boolean perfect;

	Handler handler = new VerifyIdHandler(this);

    @Override
    protected int getContentView() {
        return R.layout.activity_id_verify;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.id_verify);
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        verifyService = (UserManager) ServiceManager.getService(UserManager.class);
    }

    @Override
    protected void initUI() {
        super.initUI();
        voucherClickFlag = getIntent().getBooleanExtra("voucher_click_flag", false);
        // Read here and checked later in onUserInfo, where it decides between running the
        // RequestTask and showing the result fragment.
        perfect = getIntent().getBooleanExtra("perfect_flag", false);
        cashoutFlag = getIntent().getBooleanExtra("cashout_flag", false);
        fragmentManager = getSupportFragmentManager();
        showLoadingDialog(R.string.dlg_loading);
        verifyService.loadUserInfo(false);
    }

    @Override
    public void onUserInfo(UserInfo info) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The input fragment is shown only for non-null info with an empty idNumber; every other
        // case falls to the else branch.
        if(info != null && TextUtils.isEmpty(info.idNumber)) {
            inputFragment = new VerifyIdInputFragment();
            transaction.replace(R.id.container, inputFragment);
        } else {
            if(perfect){
                showLoadingDialog(R.string.dlg_loading);
                // On this branch nothing is added to the transaction, so the commit below leaves
                // the container as it was.
                new RequestTask(new VerifyIdRequestCallback(this)).execute();
            } else {
                resultFragment = VerifyIdResultFragment.newInstance(info.realName, info.idNumber);
                transaction.replace(R.id.container, resultFragment);
            }
        }
        // The commit uses commitAllowingStateLoss, so the swap still goes through if the reply
        // arrives after the activity state was saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            // user info loaded
            case 1073741829:
                dismissLoadingDialog();
                // A success message with no payload does not call onUserInfo, so no fragment is
                // placed.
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
