/*
 * Hosts the telephone-verification screen and picks which fragment fills R.id.container, based on
 * the current user. Setup fetches the user info behind a loading dialog, and the 1285 reply hands
 * that user to onTelephoneVerified. That method shows VerifyTelFragment when the user has no
 * telephone and TelVerifiedFragment otherwise. The activity is also the fragment's
 * VerifyTelListener, so a successful verification can swap in the verified view.
 */
package com.torlevio.debt.page.user.info.telephone;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.torlevio.debt.R;
import com.torlevio.debt.api.user.bean.User;
import com.torlevio.debt.presenter.UserPresenter;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.library.base.manager.ServiceLocator;

public class VerifyTelActivity extends AppBaseActivity implements VerifyTelFragment.VerifyTelListener {
    private VerifyTelFragment verifyTelFragment;
    private TelVerifiedFragment telVerifiedFragment;
    private UserPresenter userPresenter;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tel_verify;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // The fetch below uses userPresenter, so initServices must already have run.
        // fragmentManager is set here, before any reply can reach onTelephoneVerified.
        fragmentManager = getSupportFragmentManager();
        showLoadingDialogWithResId(R.string.dlg_loading);
        userPresenter.fetchUserInfo(false);
    }

    @Override
    protected void initServices() {
        super.initServices();
        userPresenter = ServiceLocator.get(UserPresenter.class);
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.telephone_verify);
    }

    @Override
    public void onTelephoneVerified(User userBean) {
        // Each call replaces whatever fragment is in the container, so repeated replies just swap
        // the view again.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (TextUtils.isEmpty(userBean.telephone)) {
            verifyTelFragment = new VerifyTelFragment();
            transaction.replace(R.id.container, verifyTelFragment);
        } else {
            telVerifiedFragment = TelVerifiedFragment.newInstance(userBean.telephone);
            transaction.replace(R.id.container, telVerifiedFragment);
        }
        // commitAllowingStateLoss lets the replace go through even if the reply arrives after the
        // activity saved its state. The cost is that the change is lost if the activity is then
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1285:
                dismissLoadingDialog();
                if (msg.obj != null) {
                    onTelephoneVerified((User) msg.obj);
                }
                break;
            case 1286:
                // A failed fetch only shows the error, and no fragment is placed.
                dismissLoadingDialog();
                showToast((String) msg.obj);
                break;
            // The telephone was verified (the reply carries no user): the fresh user's 1285 then
            // shows the verified number.
            case 5661:
                userPresenter.fetchUserInfo(false);
                break;
        }
    }
}
