/*
 * Chooses between two fragments for the bank-card screen: one shows the already bound card and the
 * other takes a new card. A "rebind" extra forces the input fragment; otherwise the stored user's
 * bank goes through onBankSelected, which is also the BankSelectListener callback. A bank picked
 * under request code 1 is saved as the current bank code and, if the input fragment is showing,
 * written into its bank name field. Leaving through the top-bar button or the back key opens
 * HomeActivity instead of finishing when the screen came from the bind guide and a card is bound.
 */
package com.torlevio.debt.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.torlevio.debt.HomeActivity;
import com.torlevio.debt.R;
import com.torlevio.debt.config.AppConfig;
import com.torlevio.debt.ui.base.DebtBaseActivity;
import com.torlevio.debt.util.Navigator;
import com.torlevio.platform.api.account.model.BankModel;
import com.torlevio.platform.base.storage.PreferenceStore;

public class BankBindActivity extends DebtBaseActivity implements BankSelectListener{
    private BankInfoFragment bankInfoFragment;
    private BankInputFragment bindFragment;
    private FragmentManager fragmentManager;
    private boolean rebind;
    private String bindSource;
    /**
     * Set once a bound card is shown; nothing here resets it, so it stays true for the life of the
     * activity.
     */
    private boolean bankBound;

    @Override
    protected int getContentView() {
        return R.layout.activity_bank_bind;
    }

    @Override
    protected String getMiddleText() {
        return getResources().getString(R.string.bank_card_bind);
    }

    @Override
    protected void initUI() {
        super.initUI();
        fragmentManager = getSupportFragmentManager();
        rebind = getIntent().getBooleanExtra("rebind", false);
        bindSource = getIntent().getStringExtra("bindSource");

        if(rebind) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            bindFragment = new BankInputFragment();
            transaction.replace(R.id.container, bindFragment);
            // commitAllowingStateLoss lets the swap go through even after the activity state was
            // saved, though the change may then not survive a restore.
            transaction.commitAllowingStateLoss();
        } else {
            onBankSelected(AppConfig.getUserInfo().bankModel);
        }
    }

    @Override
    public void onBankSelected(BankModel bank) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A bank counts as bound only when it has a card number; for example, a model with a bank
        // name but an empty bankCardNo still gets the input fragment.
        if(bank != null && !TextUtils.isEmpty(bank.bankCardNo)) {
            bankInfoFragment = BankInfoFragment.newInstance(bank.bankName, bank.bankCardNo,
                    AppConfig.getUserInfo().realName);
            transaction.replace(R.id.container, bankInfoFragment);
            bankBound = true;
        } else {
            bindFragment = new BankInputFragment();
            transaction.replace(R.id.container, bindFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1: a bank was picked from the bank list
        if(requestCode == 1) {
            if(resultCode == Activity.RESULT_OK) {
                BankModel bank = (BankModel) data.getSerializableExtra("bankModel");
                // The code is saved before the visibility check, so it is kept even when the input
                // fragment is not on screen.
                PreferenceStore.save("currentBankCode", bank.bankCode);
                if(this.bindFragment != null && this.bindFragment.isVisible()) {
                    this.bindFragment.bankNameText.setText(bank.bankName);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_left:
                finishOrGoHome();
                break;
        }
    }

    private void finishOrGoHome() {
        // Example: bindSource "bind_guide" with a card shown opens HomeActivity; the same source
        // with no card, or any other source, just finishes.
        if("bind_guide".equals(bindSource) && bankBound){
            Navigator.navigateTo(this, HomeActivity.class);
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            // The method returns true, which consumes the back key, so the system's own back
            // handling does not also run.
            case KeyEvent.KEYCODE_BACK:
                finishOrGoHome();
                break;

            default:
                result = super.onKeyDown(keyCode, event);

        }
        return result;
    }
}
