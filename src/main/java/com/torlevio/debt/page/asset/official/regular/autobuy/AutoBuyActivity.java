/*
 * Hosts the auto-buy settings screen. When the top bar is set up, it fetches the current settings
 * through AutoBuyService, then swaps a summary fragment (when isOpen) or the edit fragment into
 * the container. The summary fragment calls onEditClicked to switch to the edit fragment built
 * from the stored settings. Save results also arrive in handleMessage, where success shows a toast
 * and closes the screen. The right title opens an introduction web page.
 */
package com.torlevio.debt.page.asset.official.regular.autobuy;

import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.github.mzule.activityrouter.annotation.Router;
import com.torlevio.debt.R;
import com.torlevio.debt.api.debt.bean.AutoBuySettingBean;
import com.torlevio.debt.presenter.AutoBuyService;
import com.torlevio.debt.util.Navigator;
import com.torlevio.debt.page.base.ui.AppBaseActivity;
import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.base.manager.ServiceLocator;

/**
 * 自动投标页面
 */
@Router
public class AutoBuyActivity extends AppBaseActivity implements AutoBuyConfigFragment.AutoBuyEditListener {

    /**
     * Built once at class load from the configured wap_target_url prefix plus the introduction
     * path.
     */
    private static final String introUrl = AppConfig.get("wap_target_url") + "debt/autobuyintroduction";
    private FragmentManager fragmentManager;

    private AutoBuySettingBean settings;

    private AutoBuyService autoBuyService;

    private AutoBuyConfigFragment summaryFragment;
    private AutobuyConfigSetFragment configSetFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_buy;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Stored before the fetch starts because showSettingFragment, reached from the reply, uses
        // it.
        fragmentManager = getSupportFragmentManager();
        showLoadingDialogWithResId(R.string.dlg_loading);
        autoBuyService.fetchAutoBuySetting();
    }

    @Override
    protected void initServices() {
        super.initServices();
        autoBuyService = ServiceLocator.get(AutoBuyService.class);
    }

    @Override
    protected String getMiddleTitle() {
        return getResources().getString(R.string.auto_purchase);
    }

    @Override
    protected String getRightTitle() {
        return getResources().getString(R.string.priciple);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The loading dialog is dismissed for every message before the switch, so any outcome
        // clears it.
        dismissLoadingDialog();
        switch (msg.what) {

            case 8449:
                if (msg.obj != null) {
                    // Kept so that onEditClicked can later rebuild the edit fragment; a null obj
                    // shows no fragment at all.
                    settings = (AutoBuySettingBean) msg.obj;
                    showSettingFragment(settings);
                }
                break;
            case 8450:
                showError((String) msg.obj);
                break;
            case 8451:
                showToast(R.string.auto_purchase_set_succeed);
                finish();
                break;

            case 8452:
                showError((String) msg.obj);
                break;
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Navigator.openWebPage(this, getString(R.string.auto_purchase_priciple), introUrl);
    }

    private void showSettingFragment(AutoBuySettingBean settings) {

        if (settings.isOpen) {
            summaryFragment = AutoBuyConfigFragment.newInstance(settings);
            fragmentManager.beginTransaction()
                    .replace(R.id.container, summaryFragment)
                    .commitAllowingStateLoss();
        } else {
            configSetFragment = AutobuyConfigSetFragment.newInstance(this.settings);
            fragmentManager.beginTransaction()
                    .replace(R.id.container, configSetFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onEditClicked() {
        // Does nothing if the settings have not arrived yet.
        if (settings != null) {
            configSetFragment = AutobuyConfigSetFragment.newInstance(this.settings);
            fragmentManager.beginTransaction()
                    .replace(R.id.container, configSetFragment)
                    .commitAllowingStateLoss();
        }
    }
}
